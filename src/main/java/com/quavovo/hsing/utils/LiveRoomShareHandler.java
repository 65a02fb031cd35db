package com.quavovo.hsing.utils;

import android.app.Activity;
import android.content.Intent;

import com.quavovo.hsing.model.LRoomInfo;
import com.quavovo.hsing.model.LRoomUserInfo;

/**
 * What sharing a live room needs: the activity it is shared from, the room and its anchor.
 */
public class LiveRoomShareHandler {
    private final Activity activity;
    private final LRoomInfo room;
    private final LRoomUserInfo anchor;

    public LiveRoomShareHandler(Activity activity, LRoomInfo room, LRoomUserInfo anchor) {
        this.activity = activity;
        this.room = room;
        this.anchor = anchor;
    }

    /** A share screen's result; the share SDKs that would answer here are not in this build. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
