package com.quavovo.hsing.room.syvavia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The room's content. scrollUp lifts it by its own height's third, out of the way of the input
 * panel; scrollDown brings it back.
 */
public final class SyvaviaContentLayout extends FrameLayout {

    private static final long DURATION_MS = 200;

    public SyvaviaContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void scrollUp(boolean animate) {
        moveTo(-getHeight() / 3f, animate);
    }

    public void scrollDown(boolean animate) {
        moveTo(0, animate);
    }

    private void moveTo(float y, boolean animate) {
        if (animate) {
            animate().translationY(y).setDuration(DURATION_MS).start();
        } else {
            setTranslationY(y);
        }
    }
}
