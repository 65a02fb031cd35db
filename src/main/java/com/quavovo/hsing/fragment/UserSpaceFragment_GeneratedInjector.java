package com.quavovo.hsing.fragment;

/**
 * Members injector for {@link UserSpaceFragment}: implemented by the app's component, which Hilt_UserSpaceFragment
 * casts to this type to inject.
 */
public interface UserSpaceFragment_GeneratedInjector {
    void injectUserSpaceFragment(UserSpaceFragment userSpaceFragment);
}
