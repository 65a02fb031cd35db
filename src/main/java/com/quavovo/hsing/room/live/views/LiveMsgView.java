package com.quavovo.hsing.room.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The LiveMsgView of the app's layouts. It holds only what inflating a layout needs.
 */
public class LiveMsgView extends FrameLayout {

    public LiveMsgView(Context context) {
        this(context, null);
    }

    public LiveMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
