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

    /** Shows the guide to making the rare gift giftId, at step of steps. */
    public void show(int giftId, int step, int steps) {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /** Hides the guide, as when the panel resets. */
    public void reset() {
        hide();
    }
}
