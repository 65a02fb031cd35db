package com.quavovo.hsing.activity;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/** Which view a finger at a control's centre reaches, in a laid-out view tree. */
public final class TapTargets {
    private TapTargets() {
    }

    /** Lays the page out on a 1080 x 1920 screen and puts a finger down and up at the control's centre. */
    public static void touchCentre(ViewGroup page, View control) {
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        Rect box = new Rect(0, 0, control.getWidth(), control.getHeight());
        page.offsetDescendantRectToMyCoords(control, box);
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, box.exactCenterX(), box.exactCenterY(), 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, box.exactCenterX(), box.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Null when the control (or a view inside it) takes a tap at its centre; else what takes it. */
    static String coverOf(View root, View control) {
        int x = control.getWidth() / 2;
        int y = control.getHeight() / 2;
        for (View v = control; v != root; v = (View) v.getParent()) {
            x += v.getLeft() - ((View) v.getParent()).getScrollX();
            y += v.getTop() - ((View) v.getParent()).getScrollY();
        }
        View hit = hit(root, x + root.getLeft(), y + root.getTop());
        for (View h = hit; h != null; h = h == root ? null : (View) h.getParent()) {
            if (h == control) {
                return null;
            }
        }
        if (hit == null) {
            return "nothing";
        }
        try {
            return hit.getClass().getSimpleName() + " " + hit.getResources().getResourceEntryName(hit.getId());
        } catch (RuntimeException noName) {
            return hit.getClass().getSimpleName();
        }
    }

    /** The deepest visible view that takes taps at (x, y), given in v's parent's coordinates; the last drawn child first. */
    private static View hit(View v, int x, int y) {
        x -= v.getLeft();
        y -= v.getTop();
        if (v.getVisibility() != View.VISIBLE || x < 0 || y < 0 || x >= v.getWidth() || y >= v.getHeight()) {
            return null;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = hit(group.getChildAt(i), x + v.getScrollX(), y + v.getScrollY());
                if (found != null) {
                    return found;
                }
            }
        }
        return v.isClickable() || v.hasOnClickListeners() ? v : null;
    }
}
