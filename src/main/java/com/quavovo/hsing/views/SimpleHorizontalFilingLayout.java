package com.quavovo.hsing.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The SimpleHorizontalFilingLayout of the app's layouts. It holds only what inflating a layout needs.
 */
public class SimpleHorizontalFilingLayout extends LinearLayout {

    public SimpleHorizontalFilingLayout(Context context) {
        this(context, null);
    }

    public SimpleHorizontalFilingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
