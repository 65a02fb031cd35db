package com.quavovo.hsing.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.hou.ev.R;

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
        // The button's face: the send-gift mark, 56dp square.
        ImageView icon = new ImageView(context);
        icon.setImageResource(R.drawable.ic_live_send_gift);
        int size = Math.round(56 * getResources().getDisplayMetrics().density);
        addView(icon, new LayoutParams(size, size));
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

    private int repeatCount;

    /** Shows the button (a first start) or counts one more repeat, and starts its repeat time again. */
    public void start() {
        repeatCount = getVisibility() == VISIBLE ? repeatCount + 1 : 0;
        startRepeat();
    }

    /** Ends the repeat: hides the button and tells the cancel listener (showDialog: whether to open the gift page). */
    public void stop(boolean showDialog) {
        if (getVisibility() != VISIBLE) {
            return;
        }
        setRepeatVisible(false);
        if (cancelListener != null) {
            cancelListener.onCancel(showDialog);
        }
    }

    /** How many repeats were sent since the button showed. */
    public int getRepeatCount() {
        return repeatCount;
    }

    public void setRepeatVisible(boolean visible) {
        if (!visible) {
            removeCallbacks(timeout);
        }
        setVisibility(visible ? VISIBLE : GONE);
    }
}
