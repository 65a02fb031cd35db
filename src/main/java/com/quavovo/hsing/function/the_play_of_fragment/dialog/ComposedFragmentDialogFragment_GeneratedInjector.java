package com.quavovo.hsing.function.the_play_of_fragment.dialog;

/**
 * Members injector for {@link ComposedFragmentDialogFragment}: implemented by the app's component, which Hilt_ComposedFragmentDialogFragment
 * casts to this type to inject.
 */
public interface ComposedFragmentDialogFragment_GeneratedInjector {
    void injectComposedFragment(ComposedFragmentDialogFragment composedFragmentDialogFragment);
}
