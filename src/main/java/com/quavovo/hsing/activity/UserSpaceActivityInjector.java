package com.quavovo.hsing.activity;

/**
 * Members injector for {@link UserSpaceActivity}
 */
public interface UserSpaceActivityInjector {
    /**
     * Fills the injected fields of the given UserSpaceActivity instance.
     */
    void injectUserSpace(UserSpaceActivity target);
}
