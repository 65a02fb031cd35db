package com.quavovo.hsing.room.game.ui.views;

/**
 * Implemented by the generated view component; Hilt_GameMessageView casts generatedComponent() to
 * this type to inject.
 */
public interface GameMessageViewInjector {
    void injectGameMessageView(GameMessageView gameMessageView);
}
