package com.quavovo.hsing.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The K room's coin reward announcement; release stops what it shows when the room closes. */
public class KRoomCoinRewardAnnouncementView extends FrameLayout {

    public KRoomCoinRewardAnnouncementView(Context context) {
        this(context, null);
    }

    public KRoomCoinRewardAnnouncementView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void release() {
        clearAnimation();
        removeAllViews();
        setVisibility(GONE);
    }
}
