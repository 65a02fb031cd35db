package com.quavovo.hsing.room.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** The layer of a live room's room-wide effects; release takes them all away. */
public class RoomEffectView extends RelativeLayout {

    public RoomEffectView(Context context) {
        this(context, null);
    }

    public RoomEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void release() {
        removeAllViews();
    }
}
