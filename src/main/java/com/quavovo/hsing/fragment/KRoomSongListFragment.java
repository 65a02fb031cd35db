package com.quavovo.hsing.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.hou.ev.R;
import com.quavovo.hsing.model.Song;

import org.json.JSONException;
import org.json.JSONObject;

import JNI.pack.KRoomJNI;
import app.event.EventBus;

/**
 * The K room's song list, opened from the room's order-song button as a dialog: the accompaniments
 * (AccompanyFragment, as the live room's hot songs hold it, from type 1: the K room's, as its chat
 * box is). A tap on one (event 6153) queues the song on the room's mic (a mic of type 0) and closes
 * the list.
 */
public class KRoomSongListFragment extends DialogFragment implements EventBus.EventListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_kroom_song_list, container, false);
        Bundle arg = new Bundle();
        arg.putInt("extra_from_type", 1);
        AccompanyFragment accompanyFragment = new AccompanyFragment();
        accompanyFragment.setArguments(arg);
        getChildFragmentManager().beginTransaction()
                .add(R.id.fragment_container, accompanyFragment)
                .commit();
        EventBus.getInstance().subscribe(this, 6153);
        return root;
    }

    @Override
    public void onDestroyView() {
        EventBus.getInstance().unsubscribe(this);
        super.onDestroyView();
    }

    @Override
    public void onEvent(EventBus.EventMessage message) {
        Song song = (Song) message.data;
        JSONObject songInfo = new JSONObject();
        try {
            songInfo.put("song", song.SongId);
            songInfo.put("lyric_url", song.lyricUrl);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        KRoomJNI.createMic(0, songInfo.toString(), "");
        dismiss();
    }
}
