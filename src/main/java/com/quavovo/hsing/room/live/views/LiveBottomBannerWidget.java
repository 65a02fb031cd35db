package com.quavovo.hsing.room.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The LiveBottomBannerWidget of the app's layouts. It holds only what inflating a layout needs.
 */
public class LiveBottomBannerWidget extends FrameLayout {

    public LiveBottomBannerWidget(Context context) {
        this(context, null);
    }

    public LiveBottomBannerWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
