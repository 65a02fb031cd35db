package com.quavovo.hsing.fragment;

/**
 * Members injector for {@link LiveFragment}: implemented by the app's component, which Hilt_LiveFragment
 * casts to this type to inject.
 */
public interface LiveFragment_GeneratedInjector {
    void injectLiveFragment(LiveFragment liveFragment);
}
