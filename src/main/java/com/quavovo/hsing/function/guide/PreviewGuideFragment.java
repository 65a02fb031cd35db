/*
 * newInstance stores the room as a Serializable under KEY_ROOM. createView reads it back and binds
 * it to the KtvInfoView with a check callback that does nothing. It also makes the enter button
 * enter the room by its rid.
 */
package com.quavovo.hsing.function.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hou.ev.R;
import com.quavovo.hsing.model.KRoom;

import kotlin.Unit;
import live.entry.LiveRoomEntry;

/** The preview guide's room page: the room's card, and the button that enters it. */
public class PreviewGuideFragment extends Hilt_PreviewGuideFragment {
    private static final String KEY_ROOM = "room";

    static PreviewGuideFragment newInstance(KRoom room) {
        PreviewGuideFragment fragment = new PreviewGuideFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_ROOM, room);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_preview_guide, container, false);
        // requireArguments throws if the fragment was made without arguments.
        KRoom room = (KRoom) requireArguments().getSerializable(KEY_ROOM);
        ((KtvInfoView) view.findViewById(R.id.ktvInfo)).bindRoom(room, checked -> Unit.INSTANCE);
        view.findViewById(R.id.enter).setOnClickListener(v -> {
            LiveRoomEntry.getInstance().enterRoom(null, room.getRid(), 0, null);
            // Finishing the host activity closes the whole guide once a room is entered.
            requireActivity().finish();
        });
        return view;
    }
}
