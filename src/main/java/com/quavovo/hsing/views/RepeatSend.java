package com.quavovo.hsing.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The repeat-send (combo) button of a gift: each tap sends the gift again, and the repeat ends when
 * no tap comes within its repeat time.
 */
public class RepeatSend extends FrameLayout {

    public RepeatSend(Context context) {
        this(context, null);
    }

    public RepeatSend(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Hears when the repeat time ran out; close tells whether the button was closed by the user. */
    public interface OnCancelListener {
        void onCancel(boolean close);
    }

    /** How long the button waits for the next tap before the repeat ends. */
    private static final long REPEAT_TIME = 5000L;

    private OnCancelListener cancelListener;

    private final Runnable timeout = () -> {
        setRepeatVisible(false);
        if (cancelListener != null) {
            cancelListener.onCancel(false);
        }
    };

    public void setOnCancelListener(OnCancelListener listener) {
        cancelListener = listener;
    }

    /** Shows the button and starts (again) its repeat time. */
    public void startRepeat() {
        setVisibility(VISIBLE);
        removeCallbacks(timeout);
        postDelayed(timeout, REPEAT_TIME);
    }

    public void setRepeatVisible(boolean visible) {
        if (!visible) {
            removeCallbacks(timeout);
        }
        setVisibility(visible ? VISIBLE : GONE);
    }
}
