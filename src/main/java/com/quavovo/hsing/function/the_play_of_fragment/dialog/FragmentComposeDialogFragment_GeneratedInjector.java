package com.quavovo.hsing.function.the_play_of_fragment.dialog;

/**
 * Members injector for {@link FragmentComposeDialogFragment}: implemented by the app's component, which Hilt_FragmentComposeDialogFragment
 * casts to this type to inject.
 */
public interface FragmentComposeDialogFragment_GeneratedInjector {
    void injectComposeDialogFragment(FragmentComposeDialogFragment fragmentComposeDialogFragment);
}
