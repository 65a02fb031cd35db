package com.quavovo.hsing.function.youtube;

/**
 * Members injector for {@link YoutubeFeaturedFragment}: implemented by the app's component, which Hilt_YoutubeFeaturedFragment
 * casts to this type to inject.
 */
public interface YoutubeFeaturedFragment_GeneratedInjector {
    void injectYoutubeFeaturedFragment(YoutubeFeaturedFragment youtubeFeaturedFragment);
}
