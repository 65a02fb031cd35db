package com.quavovo.hsing.function.guide;

/** The activity component's members injector of PreviewGuideActivity. */
public interface PreviewGuideActivity_GeneratedInjector {
    void injectPreviewGuideActivity(PreviewGuideActivity activity);
}
