package com.quavovo.hsing.function.the_play_of_fragment;

/**
 * Members injector for {@link FragmentsOverviewFragment}: implemented by the app's component, which Hilt_FragmentsOverviewFragment
 * casts to this type to inject.
 */
public interface FragmentsOverviewFragment_GeneratedInjector {
    void injectFragmentsOverview(FragmentsOverviewFragment fragmentsOverviewFragment);
}
