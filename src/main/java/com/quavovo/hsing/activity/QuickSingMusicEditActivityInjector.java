package com.quavovo.hsing.activity;

/**
 * Members injector for {@link QuickSingMusicEditActivity}
 */
public interface QuickSingMusicEditActivityInjector {
    /**
     * Fills the injected fields of the given QuickSingMusicEditActivity instance.
     */
    void injectQuickSingMusicEdit(QuickSingMusicEditActivity target);
}
