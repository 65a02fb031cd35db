package com.quavovo.hsing.activity;

/**
 * Members injector for {@link UploadCustomMVActivity}
 */
public interface UploadCustomMVActivityInjector {
    /**
     * Fills the injected fields of the given UploadCustomMVActivity instance.
     */
    void injectUploadCustomMV(UploadCustomMVActivity target);
}
