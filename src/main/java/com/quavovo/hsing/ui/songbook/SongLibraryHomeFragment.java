package com.quavovo.hsing.ui.songbook;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import com.hou.ev.R;
import com.quavovo.hsing.fragment.AccompanyFragment;
import com.quavovo.hsing.fragment.BasicLazyLoadFragment;
import com.quavovo.hsing.model.Song;

import app.event.EventBus;
import app.util.NavUIHelper;

/**
 * The song library page of the main screen: the accompaniments (AccompanyFragment); a tap on one
 * (event 6153, taken while the page is shown) opens its song page. Its toolbar item searches the
 * song library.
 */
public class SongLibraryHomeFragment extends BasicLazyLoadFragment implements EventBus.EventListener {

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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getChildFragmentManager().beginTransaction().add(R.id.fragment_container, new AccompanyFragment()).commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getInstance().subscribe(this, 6153);
    }

    @Override
    public void onPause() {
        EventBus.getInstance().unsubscribe(this);
        super.onPause();
    }

    @Override
    public void onEvent(EventBus.EventMessage message) {
        NavUIHelper.openSong(((Song) message.data).SongId);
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
