package com.quavovo.hsing.room.kroom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.quavovo.hsing.views.SeatViews;

/**
 * The seats of a melee round on the K room's main page. Its seat views are tagged with their
 * users' uids; a gift swoop flies to the seat of its receiver. Seat taps go to the callback.
 */
public class KRoomMeleeView extends LinearLayout {

    private KRoomMultiRadioView.SeatCallback callback;

    public KRoomMeleeView(Context context) {
        this(context, null);
    }

    public KRoomMeleeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(KRoomMultiRadioView.SeatCallback callback) {
        this.callback = callback;
    }

    /** The on-screen centre of the seat of that user, or null when the user has no seat. */
    public int[] getSeatLocation(int uid) {
        return SeatViews.centreOf(this, uid);
    }
}
