package com.quavovo.hsing.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The RepeatSend of the app's layouts. It holds only what inflating a layout needs.
 */
public class RepeatSend extends FrameLayout {

    public RepeatSend(Context context) {
        this(context, null);
    }

    public RepeatSend(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
