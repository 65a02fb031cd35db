package com.quavovo.hsing.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavovo.hsing.model.KRoom;
import com.quavovo.hsing.utils.KRoomHandler;

import app.event.EventBus;

/**
 * The karaoke room's page, made by KRoomHandler for the room it enters. It shows the room, hands
 * the back key to the handler's exit path, and leaves its host when the handler releases it.
 */
public class KRoomFragment extends Hilt_KRoomFragment {

    private KRoomHandler kRoomHandler;

    /** True from the start of a PK round until the room empties or the page is released. */
    private boolean pkRunning;

    public void setKRoomHandler(KRoomHandler handler) {
        this.kRoomHandler = handler;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView title = new TextView(inflater.getContext());
        title.setGravity(Gravity.CENTER);
        KRoom room = roomOf(kRoomHandler != null ? kRoomHandler.getExtras() : null);
        if (room == null) {
            room = roomOf(getArguments());
        }
        if (room != null) {
            title.setText(room.getRname());
        }
        return title;
    }

    private static KRoom roomOf(Bundle extras) {
        return extras == null ? null : (KRoom) extras.getSerializable("extra_kroom_info");
    }

    /** The back key asks to leave the room: event 6602, which confirms first while the user sings. */
    public void onBackPressed() {
        EventBus.EventMessage msg = new EventBus.EventMessage(6602);
        msg.obj = false;
        EventBus.getInstance().post(msg);
    }

    /** A PK can't be switched on or off while a round runs. */
    public boolean isPkSwitchBlocked() {
        return pkRunning;
    }

    @Override
    public void onRoundStarted(int i, int i1, int i2, int i3) {
        pkRunning = true;
    }

    @Override
    public void onRoomEmptied() {
        pkRunning = false;
    }

    /** Leaves the host: the handler has closed the room. */
    public void release() {
        pkRunning = false;
        kRoomHandler = null;
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
