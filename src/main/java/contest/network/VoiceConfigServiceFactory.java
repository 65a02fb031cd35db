/*
 * A singleton that asks a supplied Retrofit instance to build the VoiceConfigService
 * implementation; the private constructor leaves INSTANCE as the only object.
 */
package contest.network;

import retrofit2.Retrofit;

public final class VoiceConfigServiceFactory {
    public static final VoiceConfigServiceFactory INSTANCE = new VoiceConfigServiceFactory();

    public final VoiceConfigService createService(Retrofit retrofit) {
        Object service = retrofit.create(VoiceConfigService.class);
        return (VoiceConfigService) service;
    }

    private VoiceConfigServiceFactory() {}
}
