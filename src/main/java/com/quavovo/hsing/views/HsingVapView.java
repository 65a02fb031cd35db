package com.quavovo.hsing.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The HsingVapView of the app's layouts. It holds only what inflating a layout needs.
 */
public class HsingVapView extends FrameLayout {

    public HsingVapView(Context context) {
        this(context, null);
    }

    public HsingVapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
