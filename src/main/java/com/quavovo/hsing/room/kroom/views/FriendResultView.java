package com.quavovo.hsing.room.kroom.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The result of a K room's friendship round: type 0 the round ended, 1 no pair of this user
 * matched, 2 no pair matched at all. show() puts it up for a few seconds.
 */
public class FriendResultView extends FrameLayout {
    private static final long SHOW_TIME = 3000L;
    private int mType;
    private final Runnable hide = () -> setVisibility(GONE);

    public FriendResultView(Context context) {
        this(context, null);
    }

    public FriendResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void setMType(int mType) {
        this.mType = mType;
    }

    public void show() {
        setVisibility(VISIBLE);
        removeCallbacks(hide);
        postDelayed(hide, SHOW_TIME);
    }
}
