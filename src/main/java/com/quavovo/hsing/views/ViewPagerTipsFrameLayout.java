/*
 * Watches the vertical distance of each gesture without intercepting anything itself, and always
 * leaves the result to FrameLayout. The first move past the touch slop while mHasShowTips is unset
 * sets the flag and fires the listener. Callers clear the flag with setMHasShowTips(false) to arm
 * it again.
 */
package com.quavovo.hsing.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The frame around the live rooms' pager. A vertical swipe tells the listener once (the room then
 * asks whether to leave a link), until mHasShowTips is cleared again.
 */
public class ViewPagerTipsFrameLayout extends FrameLayout {

    public interface TipsListener {
        void onLiveRoomPrepared();
    }

    public TipsListener mTipsListener;
    private boolean mHasShowTips;
    private float downY;
    private final int touchSlop;

    public ViewPagerTipsFrameLayout(Context context) {
        this(context, null);
    }

    public ViewPagerTipsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Touch slop is in pixels for this device, so small finger jitter does not count as a
        // swipe.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMHasShowTips(boolean hasShowTips) {
        mHasShowTips = hasShowTips;
    }

    public boolean getMHasShowTips() {
        return mHasShowTips;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mHasShowTips
                && Math.abs(ev.getY() - downY) > touchSlop && mTipsListener != null) {
            // Example with a slop of 16px and a down Y of 100: a move to 110 is ignored and a move
            // to 120 fires. The flag is set before the call, so a listener that clears it is armed
            // again for the next move.
            mHasShowTips = true;
            mTipsListener.onLiveRoomPrepared();
        }
        return super.onInterceptTouchEvent(ev);
    }
}
