package com.quavovo.hsing.activity;

/**
 * Members injector for {@link KRoomWrapperActivity}
 */
public interface KRoomWrapperInjector {
    /**
     * Fills the injected fields of the given KRoomWrapperActivity instance.
     */
    void injectKRoomWrapper(KRoomWrapperActivity target);
}
