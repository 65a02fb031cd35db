package com.quavovo.hsing.ui.community;

/**
 * Members injector for {@link UploadMomentActivity}: implemented by the app's component, which Hilt_UploadMomentActivity
 * casts to this type to inject.
 */
public interface UploadMomentActivity_GeneratedInjector {
    void injectUploadMoment(UploadMomentActivity uploadMomentActivity);
}
