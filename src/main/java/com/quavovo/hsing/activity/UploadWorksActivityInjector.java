package com.quavovo.hsing.activity;

/**
 * Members injector for {@link UploadWorksActivity}
 */
public interface UploadWorksActivityInjector {
    /**
     * Fills the injected fields of the given UploadWorksActivity instance.
     */
    void injectUploadWorks(UploadWorksActivity target);
}
