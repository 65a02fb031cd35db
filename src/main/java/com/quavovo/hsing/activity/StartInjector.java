package com.quavovo.hsing.activity;

/**
 * Members injector for {@link StartActivity}
 */
public interface StartInjector {
    /**
     * Fills the injected fields of the given StartActivity instance.
     */
    void injectStart(StartActivity target);
}
