package com.quavovo.hsing.fragment;

/**
 * Members injector for {@link NewRecomFragment}: implemented by the app's component, which Hilt_NewRecomFragment
 * casts to this type to inject.
 */
public interface NewRecomFragment_GeneratedInjector {
    void injectNewRecom(NewRecomFragment newRecomFragment);
}
