package com.quavovo.hsing.room.live.views;

import android.content.Context;
import android.util.AttributeSet;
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
}
