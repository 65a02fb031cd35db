package com.quavovo.hsing.fragment;

/**
 * Members injector for {@link KRoomFragment}: implemented by the app's component, which Hilt_KRoomFragment
 * casts to this type to inject.
 */
public interface KRoomFragment_GeneratedInjector {
    void injectKRoomFragment(KRoomFragment kRoomFragment);
}
