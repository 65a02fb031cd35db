package com.quavovo.hsing.function.guide;

import retrofit2.Retrofit;

/** Builds the PreviewGuideApi over the app's Retrofit client. */
public final class PreviewGuideApiModule {
    private PreviewGuideApiModule() {
    }

    public static PreviewGuideApi create(Retrofit retrofit) {
        return retrofit.create(PreviewGuideApi.class);
    }
}
