package com.quavovo.hsing.activity;

/**
 * Members injector for {@link CreateRoomActivity}
 */
public interface CreateRoomInjector {
    /**
     * Fills the injected fields of the given CreateRoomActivity instance.
     */
    void injectCreateRoom(CreateRoomActivity target);
}
