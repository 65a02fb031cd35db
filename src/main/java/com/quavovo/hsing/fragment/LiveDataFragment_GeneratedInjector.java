package com.quavovo.hsing.fragment;

/**
 * Members injector for {@link LiveDataFragment}: implemented by the app's component, which Hilt_LiveDataFragment
 * casts to this type to inject.
 */
public interface LiveDataFragment_GeneratedInjector {
    void injectLiveDataFragment(LiveDataFragment liveDataFragment);
}
