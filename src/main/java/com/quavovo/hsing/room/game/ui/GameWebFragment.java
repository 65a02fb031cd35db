package com.quavovo.hsing.room.game.ui;

import androidx.fragment.app.Fragment;

/** A game room's web page. */
public class GameWebFragment extends Fragment {
}
