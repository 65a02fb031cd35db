package com.quavovo.hsing.room.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The live room's clear-screen layer: a right swipe slides the room's overlays off the screen, a
 * left swipe brings them back, and a tap goes to the view under them.
 */
public class LiveSlideView extends FrameLayout {

    public LiveSlideView(Context context) {
        this(context, null);
    }

    public LiveSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The views that a horizontal swipe slides off the screen (a right swipe) and back (a left one). */
    private final List<View> slideViews = new ArrayList<>();
    /** The view under the slide views that gets the taps. */
    private View clickView;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean slidOut;

    public void addSlideView(View view) {
        if (view != null && !slideViews.contains(view)) {
            slideViews.add(view);
            view.setTranslationX(slidOut ? getWidth() : 0f);
        }
    }

    /** A view of the screen's own part (e.g. its tips), which slides with the others. */
    public void addScreenView(View view) {
        addSlideView(view);
    }

    public void setClickViewPoint(View view) {
        clickView = view;
    }

    /** Slides every view back onto the screen. */
    public void reset() {
        slide(false);
    }

    private void slide(boolean out) {
        slidOut = out;
        for (View view : slideViews) {
            view.setTranslationX(out ? getWidth() : 0f);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                return Math.abs(dx) > touchSlop * 4 && Math.abs(dx) > Math.abs(ev.getY() - downY) * 2;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - downX;
            if (Math.abs(dx) > touchSlop * 4) {
                slide(dx > 0);
            } else if (clickView != null) {
                clickView.performClick();
            }
        }
        return true;
    }
}
