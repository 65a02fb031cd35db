package com.quavovo.hsing.room.game.ui.holder;

import android.app.Activity;

/** The dialogs of a game room, one holder for each activity, kept with the activity they show over. */
public class GameDialogHolder {
    private final Activity activity;

    public GameDialogHolder(Activity activity) {
        this.activity = activity;
    }
}
