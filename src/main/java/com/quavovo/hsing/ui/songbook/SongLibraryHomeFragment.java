package com.quavovo.hsing.ui.songbook;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import com.hou.ev.R;
import com.quavovo.hsing.fragment.BasicLazyLoadFragment;

/** The song library page of the main screen; its toolbar item searches the song library. */
public class SongLibraryHomeFragment extends BasicLazyLoadFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_song_library, container, false);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The main screen hides every item, then each page shows its own.
        View search = getCustomMenuItem(R.id.menu_main_search_song_library);
        if (search != null) {
            search.setVisibility(View.VISIBLE);
        }
    }
}
