package com.quavovo.hsing.function.guide;

/**
 * Members injector for {@link PreviewGuideFragment}: implemented by the app's component, which Hilt_PreviewGuideFragment
 * casts to this type to inject.
 */
public interface PreviewGuideFragment_GeneratedInjector {
    void injectPreviewGuideFragment(PreviewGuideFragment previewGuideFragment);
}
