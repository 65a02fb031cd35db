package com.quavovo.hsing.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The LiveCoinRewardAnnouncementView of the app's layouts. It holds only what inflating a layout needs.
 */
public class LiveCoinRewardAnnouncementView extends FrameLayout {

    public LiveCoinRewardAnnouncementView(Context context) {
        this(context, null);
    }

    public LiveCoinRewardAnnouncementView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
