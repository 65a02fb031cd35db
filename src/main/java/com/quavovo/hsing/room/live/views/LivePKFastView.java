package com.quavovo.hsing.room.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The LivePKFastView of the app's layouts. It holds only what inflating a layout needs.
 */
public class LivePKFastView extends FrameLayout {

    public LivePKFastView(Context context) {
        this(context, null);
    }

    public LivePKFastView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
