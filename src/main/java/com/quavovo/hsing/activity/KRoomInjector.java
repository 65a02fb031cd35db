package com.quavovo.hsing.activity;

/**
 * Members injector for {@link KRoomActivity}
 */
public interface KRoomInjector {
    /**
     * Fills the injected fields of the given KRoomActivity instance.
     */
    void injectKRoom(KRoomActivity target);
}
