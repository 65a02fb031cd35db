package com.quavovo.hsing.ui.treasure;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The TreasureCandidateLayout of the app's layouts. It holds only what inflating a layout needs.
 */
public class TreasureCandidateLayout extends FrameLayout {

    public TreasureCandidateLayout(Context context) {
        this(context, null);
    }

    public TreasureCandidateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
