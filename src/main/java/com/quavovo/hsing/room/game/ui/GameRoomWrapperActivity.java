package com.quavovo.hsing.room.game.ui;

import androidx.fragment.app.FragmentActivity;

/** The activity that holds a game room's pages. */
public class GameRoomWrapperActivity extends FragmentActivity {
}
