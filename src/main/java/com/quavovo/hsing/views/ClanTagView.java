package com.quavovo.hsing.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The ClanTagView of the app's layouts. It holds only what inflating a layout needs.
 */
public class ClanTagView extends FrameLayout {

    public ClanTagView(Context context) {
        this(context, null);
    }

    public ClanTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
