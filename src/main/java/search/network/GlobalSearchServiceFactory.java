package search.network;

import nw.b0_2;

public final class GlobalSearchServiceFactory {
    /**
     * Single shared instance; the private constructor keeps it the only one.
     */
    public static final GlobalSearchServiceFactory INSTANCE = new GlobalSearchServiceFactory();

    public final GlobalSearchService createService(b0_2 retrofit) {
        Object service = retrofit.b(GlobalSearchService.class);
        return (GlobalSearchService) service;
    }

    private GlobalSearchServiceFactory() {}
}
