package com.quavovo.hsing.ui.songfriends;

import android.widget.PopupWindow;

/** A pop-up over a list of works; the screen that holds one dismisses it when it closes. */
public class SongFriendsPopWindow extends PopupWindow {
}
