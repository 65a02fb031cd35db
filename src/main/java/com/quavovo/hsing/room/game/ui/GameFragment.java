package com.quavovo.hsing.room.game.ui;

import androidx.fragment.app.Fragment;

import com.quavovo.hsing.room.game.ui.holder.GameDialogHolder;

import pl.ActivityDelegate;

/** A game room's page; its component hands it the activity delegates and the dialog holder. */
public class GameFragment extends Fragment {
    ActivityDelegate primaryDelegate;
    ActivityDelegate secondaryDelegate;
    GameDialogHolder dialogHolder;
}
