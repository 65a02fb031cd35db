package com.quavovo.hsing.room.game.ui;

/**
 * Members injector for {@link GameFragment}: implemented by the app's component, which Hilt_GameFragment
 * casts to this type to inject.
 */
public interface GameFragment_GeneratedInjector {
    void injectGameFragment(GameFragment gameFragment);
}
