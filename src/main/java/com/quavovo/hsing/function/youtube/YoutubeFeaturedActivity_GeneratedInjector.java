package com.quavovo.hsing.function.youtube;

/**
 * Members injector for {@link YoutubeFeaturedActivity}: implemented by the app's component, which Hilt_YoutubeFeaturedActivity
 * casts to this type to inject.
 */
public interface YoutubeFeaturedActivity_GeneratedInjector {
    void injectYoutubeFeatured(YoutubeFeaturedActivity youtubeFeaturedActivity);
}
