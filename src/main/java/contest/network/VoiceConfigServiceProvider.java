/*
 * A static provider that builds VoiceConfigService through the factory singleton and throws if the
 * result is null.
 */
package contest.network;

import dagger.internal.Preconditions;


import retrofit2.Retrofit;

public final class VoiceConfigServiceProvider {
    public static VoiceConfigService provideService(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(VoiceConfigServiceFactory.INSTANCE.createService(retrofit));
    }
}
