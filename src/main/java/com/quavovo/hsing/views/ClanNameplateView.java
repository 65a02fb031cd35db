package com.quavovo.hsing.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The ClanNameplateView of the app's layouts. It holds only what inflating a layout needs.
 */
public class ClanNameplateView extends FrameLayout {

    public ClanNameplateView(Context context) {
        this(context, null);
    }

    public ClanNameplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
