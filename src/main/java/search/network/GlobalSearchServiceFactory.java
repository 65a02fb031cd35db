/*
 * A singleton that builds the GlobalSearchService implementation from a supplied Retrofit
 * instance; the private constructor leaves INSTANCE as the only object.
 */
package search.network;

import retrofit2.Retrofit;

public final class GlobalSearchServiceFactory {
    public static final GlobalSearchServiceFactory INSTANCE = new GlobalSearchServiceFactory();

    public final GlobalSearchService createService(Retrofit retrofit) {
        Object service = retrofit.create(GlobalSearchService.class);
        return (GlobalSearchService) service;
    }

    private GlobalSearchServiceFactory() {}
}
