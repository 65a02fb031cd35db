package com.quavovo.hsing.activity;

/**
 * Members injector for {@link GuideActivity}
 */
public interface GuideInjector {
    /**
     * Fills the injected fields of the given GuideActivity instance.
     */
    void injectGuide(GuideActivity target);
}
