package com.quavovo.hsing.function.the_play_of_fragment;

/**
 * Members injector for {@link FragmentsComposeFragment}: implemented by the app's component, which Hilt_FragmentsComposeFragment
 * casts to this type to inject.
 */
public interface FragmentsComposeFragment_GeneratedInjector {
    void injectFragmentsCompose(FragmentsComposeFragment fragmentsComposeFragment);
}
