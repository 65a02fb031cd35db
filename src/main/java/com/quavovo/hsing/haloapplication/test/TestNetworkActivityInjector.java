package com.quavovo.hsing.haloapplication.test;

/**
 * Members injector for {@link TestNetworkActivity}
 */
public interface TestNetworkActivityInjector {
    /**
     * Fills the injected fields of the given TestNetworkActivity instance.
     */
    void injectTestNetwork(TestNetworkActivity target);
}
