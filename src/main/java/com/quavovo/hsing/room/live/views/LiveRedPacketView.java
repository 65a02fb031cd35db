package com.quavovo.hsing.room.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The LiveRedPacketView of the app's layouts. It holds only what inflating a layout needs.
 */
public class LiveRedPacketView extends FrameLayout {

    public LiveRedPacketView(Context context) {
        this(context, null);
    }

    public LiveRedPacketView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
