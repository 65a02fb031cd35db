package com.quavovo.hsing.room.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ext.GuideAnimator;

/**
 * The LiveTopView of the app's layouts. It holds only what inflating a layout needs.
 */
public class LiveTopView extends FrameLayout {

    public LiveTopView(Context context) {
        this(context, null);
    }

    public LiveTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Points the viewer at the follow button: the top bar bobs for a few seconds. */
    public void showFollowGuide() {
        GuideAnimator.start(this);
        postDelayed(this::clearAnimation, 3000L);
    }
}
