package com.quavovo.hsing.function.youtube;

/**
 * Members injector for {@link YoutubeListFragment}: implemented by the app's component, which Hilt_YoutubeListFragment
 * casts to this type to inject.
 */
public interface YoutubeListFragment_GeneratedInjector {
    void injectYoutubeList(YoutubeListFragment youtubeListFragment);
}
