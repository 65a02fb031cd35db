package com.quavovo.hsing.utils;

import android.widget.Toast;

import com.quavovo.hsing.HSingApplication;

/** The K room's news shown to the user in the room. */
public class RoomEventSource {

    /** A screen of the K room that hears the room's news. */
    public interface RoomEventListener {
    }

    private static final RoomEventSource sInstance = new RoomEventSource();

    public static RoomEventSource getInstance() {
        return sInstance;
    }

    /** Whether the room's news runs: while this client is in a K room. */
    public boolean isActive() {
        return gm.RoomManager.getInstance().isInRoom();
    }

    private volatile long pkTicketEnd;

    /** Starts the host's PK ticket countdown again: the next free ticket comes in seconds. */
    public void startPkTicketCountdown(int seconds) {
        pkTicketEnd = System.currentTimeMillis() + seconds * 1000L;
    }

    /** Shows a message of the room (a song's report, ...). */
    public void showMessage(String message) {
        Toast.makeText(HSingApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
