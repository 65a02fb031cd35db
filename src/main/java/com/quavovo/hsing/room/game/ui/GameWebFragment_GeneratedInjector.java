package com.quavovo.hsing.room.game.ui;

/**
 * Members injector for {@link GameWebFragment}: implemented by the app's component, which Hilt_GameWebFragment
 * casts to this type to inject.
 */
public interface GameWebFragment_GeneratedInjector {
    void injectGameWeb(GameWebFragment gameWebFragment);
}
