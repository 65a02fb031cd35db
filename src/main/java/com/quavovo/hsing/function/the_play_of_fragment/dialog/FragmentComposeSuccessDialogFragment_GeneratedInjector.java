package com.quavovo.hsing.function.the_play_of_fragment.dialog;

/**
 * Members injector for {@link FragmentComposeSuccessDialogFragment}: implemented by the app's component, which Hilt_FragmentComposeSuccessDialogFragment
 * casts to this type to inject.
 */
public interface FragmentComposeSuccessDialogFragment_GeneratedInjector {
    void injectComposeSuccess(FragmentComposeSuccessDialogFragment fragmentComposeSuccessDialogFragment);
}
