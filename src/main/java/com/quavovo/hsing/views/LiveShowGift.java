package com.quavovo.hsing.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The LiveShowGift of the app's layouts. It holds only what inflating a layout needs.
 */
public class LiveShowGift extends FrameLayout {

    public LiveShowGift(Context context) {
        this(context, null);
    }

    public LiveShowGift(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
