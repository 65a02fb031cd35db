package com.quavovo.hsing.ui.songbook;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hou.ev.R;
import com.quavovo.hsing.fragment.BasicLazyLoadFragment;

/** The song library page of the main screen. */
public class SongLibraryHomeFragment extends BasicLazyLoadFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_song_library, container, false);
    }
}
