package search.network;

import ir.d_2;

import ks.a_2;

import nw.b0_2;

public final class GlobalSearchServiceProvider implements a_2 {
    /**
     * Static entry point; always builds the service through the factory's shared INSTANCE.
     */
    public static GlobalSearchService provideService(b0_2 retrofit) {
        return d_2.d(GlobalSearchServiceFactory.INSTANCE.createService(retrofit));
    }
}
