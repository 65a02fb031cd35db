package com.quavovo.hsing.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The seats of a K room ring (arena) round on the main page. Its seat views are tagged with
 * their users' uids; a gift swoop flies to the seat of its receiver.
 */
public class KroomRingLayout extends LinearLayout {

    public KroomRingLayout(Context context) {
        this(context, null);
    }

    public KroomRingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The on-screen centre of the seat of that user, or null when the user has no seat. */
    public int[] getSeatLocation(int uid) {
        return SeatViews.centreOf(this, uid);
    }
}
