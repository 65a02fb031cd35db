/*
 * Static setters fill GameFragment's package-private fields: two ActivityDelegate values and the
 * dialog holder. The injector must stay in GameFragment's package to reach them.
 */
package com.quavovo.hsing.room.game.ui;

import com.quavovo.hsing.room.game.ui.holder.GameDialogHolder;

import pl.ActivityDelegate;

/** Sets the members of {@link GameFragment} that its component provides. */
public final class GameFragmentInjector {
    /**
     * Private, so only the static methods are used.
     */
    private GameFragmentInjector() {
    }

    public static void injectPrimaryDelegate(GameFragment instance, ActivityDelegate delegate) {
        instance.primaryDelegate = delegate;
    }

    public static void injectSecondaryDelegate(GameFragment instance, ActivityDelegate delegate) {
        instance.secondaryDelegate = delegate;
    }

    public static void injectDialogHolder(GameFragment instance, GameDialogHolder holder) {
        instance.dialogHolder = holder;
    }
}
