package com.quavovo.hsing.activity;

/**
 * Members injector for {@link MainActivity}
 */
public interface MainInjector {
    /**
     * Fills the injected fields of the given MainActivity instance.
     */
    void injectMain(MainActivity target);
}
