package com.quavovo.hsing.activity;

/**
 * Members injector for {@link QuickSingMainActivity}
 */
public interface QuickSingMainInjector {
    /**
     * Fills the injected fields of the given QuickSingMainActivity instance.
     */
    void injectQuickSingMain(QuickSingMainActivity target);
}
