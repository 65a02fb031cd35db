/*
 * A static provider that builds GlobalSearchService through the factory singleton and throws if
 * the result is null.
 */
package search.network;

import dagger.internal.Preconditions;


import retrofit2.Retrofit;

public final class GlobalSearchServiceProvider {
    public static GlobalSearchService provideService(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(GlobalSearchServiceFactory.INSTANCE.createService(retrofit));
    }
}
