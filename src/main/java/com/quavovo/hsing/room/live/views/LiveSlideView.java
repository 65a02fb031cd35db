package com.quavovo.hsing.room.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The LiveSlideView of the app's layouts. It holds only what inflating a layout needs.
 */
public class LiveSlideView extends FrameLayout {

    public LiveSlideView(Context context) {
        this(context, null);
    }

    public LiveSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
