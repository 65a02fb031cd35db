package com.quavovo.hsing.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The GiftNum of the app's layouts. It holds only what inflating a layout needs.
 */
public class GiftNum extends FrameLayout {

    public GiftNum(Context context) {
        this(context, null);
    }

    public GiftNum(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
