/*
 * Remembers where each gesture starts and, on each later move that has left that point, hands the
 * start and current points to mInterceptCallback. An answer of 0 makes the container intercept the
 * rest of the gesture. Any other answer, a null answer or no callback leaves the choice to
 * FrameLayout. onTouchEvent then keeps every event that reaches it.
 */
package com.quavovo.hsing.views;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import kotlin.jvm.functions.Function2;

/**
 * The container of a ViewPager2 that asks mInterceptCallback which way a swipe may go: 1
 * vertical, -1 horizontal, 0 neither (the container then takes the gesture so nothing scrolls).
 */
public class ViewPager2Container extends FrameLayout {

    public Function2<PointF, PointF, Integer> mInterceptCallback;
    private final PointF down = new PointF();

    public ViewPager2Container(Context context) {
        this(context, null);
    }

    public ViewPager2Container(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Each move is compared with this down point, not with the previous move, so the
            // direction is judged over the whole swipe so far.
            down.set(ev.getX(), ev.getY());
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mInterceptCallback != null
                && (ev.getX() != down.x || ev.getY() != down.y)) {
            Integer direction = mInterceptCallback.invoke(new PointF(down.x, down.y), new PointF(ev.getX(), ev.getY()));
            if (direction != null && direction == 0) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Claiming every event here means an intercepted gesture ends at this container and is not
        // passed further up.
        return true;
    }
}
