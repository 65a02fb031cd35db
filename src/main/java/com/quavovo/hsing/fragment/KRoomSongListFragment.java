package com.quavovo.hsing.fragment;

import androidx.fragment.app.DialogFragment;

/**
 * The K room's song list, opened from the room's order-song button as a dialog.
 */
public class KRoomSongListFragment extends DialogFragment {
}
