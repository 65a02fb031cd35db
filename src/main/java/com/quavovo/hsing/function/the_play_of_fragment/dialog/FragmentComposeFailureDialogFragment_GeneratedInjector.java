package com.quavovo.hsing.function.the_play_of_fragment.dialog;

/**
 * Members injector for {@link FragmentComposeFailureDialogFragment}: implemented by the app's component, which Hilt_FragmentComposeFailureDialogFragment
 * casts to this type to inject.
 */
public interface FragmentComposeFailureDialogFragment_GeneratedInjector {
    void injectComposeFailure(FragmentComposeFailureDialogFragment fragmentComposeFailureDialogFragment);
}
