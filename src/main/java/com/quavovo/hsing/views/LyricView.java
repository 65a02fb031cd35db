package com.quavovo.hsing.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The LyricView of the app's layouts. It holds only what inflating a layout needs.
 */
public class LyricView extends View {

    public LyricView(Context context) {
        this(context, null);
    }

    public LyricView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
