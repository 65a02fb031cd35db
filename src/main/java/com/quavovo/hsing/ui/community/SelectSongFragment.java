package com.quavovo.hsing.ui.community;

import androidx.fragment.app.Fragment;

/** Picking a song for a post (where it was opened from under "extraData"). */
public class SelectSongFragment extends Fragment {
}
