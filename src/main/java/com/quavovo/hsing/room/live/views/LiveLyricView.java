package com.quavovo.hsing.room.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The LiveLyricView of the app's layouts. It holds only what inflating a layout needs.
 */
public class LiveLyricView extends FrameLayout {

    public LiveLyricView(Context context) {
        this(context, null);
    }

    public LiveLyricView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
