package com.quavovo.hsing.room.game.ui;

/**
 * Members injector for {@link GameRoomWrapperActivity}: implemented by the app's component, which Hilt_GameRoomWrapperActivity
 * casts to this type to inject.
 */
public interface GameRoomWrapperActivity_GeneratedInjector {
    void injectGameRoomWrapper(GameRoomWrapperActivity gameRoomWrapperActivity);
}
