package com.quavovo.hsing.room.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The LiveTopView of the app's layouts. It holds only what inflating a layout needs.
 */
public class LiveTopView extends FrameLayout {

    public LiveTopView(Context context) {
        this(context, null);
    }

    public LiveTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
