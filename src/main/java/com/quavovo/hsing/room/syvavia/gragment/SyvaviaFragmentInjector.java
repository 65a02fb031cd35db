package com.quavovo.hsing.room.syvavia.gragment;

/**
 * Members injector for {@link SyvaviaFragment}: implemented by the app's component, which Hilt_SyvaviaFragment
 * casts to this type to inject.
 */
public interface SyvaviaFragmentInjector {
    void injectSyvaviaFragment(SyvaviaFragment syvaviaFragment);
}
