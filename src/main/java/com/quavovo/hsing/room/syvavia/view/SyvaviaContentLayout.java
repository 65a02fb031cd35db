package com.quavovo.hsing.room.syvavia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.hou.ev.R;
import com.quavovo.hsing.views.chatinput.ChatInputLayout;

/**
 * The room's content, with the room's chat bar at its foot. scrollUp (the room's chat entry) lifts
 * it by its own height's third, above the keyboard, and opens the chat bar for typing; scrollDown
 * brings it back.
 */
public final class SyvaviaContentLayout extends FrameLayout {

    private static final long DURATION_MS = 200;

    public SyvaviaContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void scrollUp(boolean animate) {
        moveTo(-getHeight() / 3f, animate);
        ((ChatInputLayout) findViewById(R.id.syvaviaChatInputView)).show(true);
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
