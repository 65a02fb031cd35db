package com.quavovo.hsing.ui.gift.rate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The RateGiftCreateGuideView of the app's layouts. It holds only what inflating a layout needs.
 */
public class RateGiftCreateGuideView extends FrameLayout {

    public RateGiftCreateGuideView(Context context) {
        this(context, null);
    }

    public RateGiftCreateGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
