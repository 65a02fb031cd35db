/*
 * Shows the view for what remains of a three-second countdown, then hides it and calls onEnd on
 * the main thread. Only one countdown is pending at a time, and detaching drops it.
 */
package com.quavovo.hsing.room.syvavia.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The 3-second countdown before the grab. startCountDown runs what is left of it (passed is the
 * part already gone, 0 to 1) and then calls onEnd.
 */
public final class SyvaviaCountDownView extends FrameLayout {

    private static final long COUNT_DOWN_MS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pending;

    public SyvaviaCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountDown(Function0<Unit> onEnd, double passed) {
        // A new start replaces a pending countdown, whose onEnd then never runs.
        if (pending != null) {
            handler.removeCallbacks(pending);
        }
        // passed is clamped to 0..1. For example, passed 0.25 leaves 3000 × 0.75 = 2250 ms, and
        // passed 1 or more ends on the next main-loop turn.
        long left = (long) (COUNT_DOWN_MS * (1 - Math.max(0, Math.min(1, passed))));
        setVisibility(VISIBLE);
        pending = () -> {
            pending = null;
            setVisibility(GONE);
            onEnd.invoke();
        };
        handler.postDelayed(pending, left);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
        super.onDetachedFromWindow();
    }
}
