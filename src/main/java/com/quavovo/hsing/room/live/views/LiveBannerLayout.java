package com.quavovo.hsing.room.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The LiveBannerLayout of the app's layouts. It holds only what inflating a layout needs.
 */
public class LiveBannerLayout extends FrameLayout {

    public LiveBannerLayout(Context context) {
        this(context, null);
    }

    public LiveBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The banners sit at the layout's top (the banner is placed below the room's top bar). */
    public void alignTop() {
        align(Gravity.TOP);
    }

    /** The banners sit at the layout's bottom (the banner is placed above the bottom bar). */
    public void alignBottom() {
        align(Gravity.BOTTOM);
    }

    private void align(int vertical) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            lp.gravity = (lp.gravity & ~Gravity.VERTICAL_GRAVITY_MASK) | vertical;
            child.setLayoutParams(lp);
        }
    }
}
