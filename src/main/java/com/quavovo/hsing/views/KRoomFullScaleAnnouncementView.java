package com.quavovo.hsing.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The K room's full-screen announcement; release stops what it shows when the room closes. */
public class KRoomFullScaleAnnouncementView extends FrameLayout {

    public KRoomFullScaleAnnouncementView(Context context) {
        this(context, null);
    }

    public KRoomFullScaleAnnouncementView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void release() {
        clearAnimation();
        removeAllViews();
        setVisibility(GONE);
    }
}
