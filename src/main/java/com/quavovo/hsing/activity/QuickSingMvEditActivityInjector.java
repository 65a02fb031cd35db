package com.quavovo.hsing.activity;

/**
 * Members injector for {@link QuickSingMvEditActivity}
 */
public interface QuickSingMvEditActivityInjector {
    /**
     * Fills the injected fields of the given QuickSingMvEditActivity instance.
     */
    void injectQuickSingMvEdit(QuickSingMvEditActivity target);
}
