package com.quavovo.hsing.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The SingFastPlayerLayout of the app's layouts. It holds only what inflating a layout needs.
 */
public class SingFastPlayerLayout extends FrameLayout {

    public SingFastPlayerLayout(Context context) {
        this(context, null);
    }

    public SingFastPlayerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
