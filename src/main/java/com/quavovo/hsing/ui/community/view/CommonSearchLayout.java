package com.quavovo.hsing.ui.community.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The CommonSearchLayout of the app's layouts. It holds only what inflating a layout needs.
 */
public class CommonSearchLayout extends FrameLayout {

    public CommonSearchLayout(Context context) {
        this(context, null);
    }

    public CommonSearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
