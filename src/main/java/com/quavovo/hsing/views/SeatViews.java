package com.quavovo.hsing.views;

import android.view.View;
import android.view.ViewGroup;

/** The seats of a K room's mode panels: seat views tagged with their users' uids. */
public final class SeatViews {

    private SeatViews() {
    }

    /** The on-screen centre of the seat of that user among seats, or null when the user has no seat. */
    public static int[] centreOf(ViewGroup seats, int uid) {
        View seat = seats.findViewWithTag(uid);
        if (seat == null) {
            return null;
        }
        int[] location = new int[2];
        seat.getLocationOnScreen(location);
        location[0] += seat.getWidth() / 2;
        location[1] += seat.getHeight() / 2;
        return location;
    }
}
