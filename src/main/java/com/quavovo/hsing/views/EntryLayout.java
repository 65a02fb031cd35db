package com.quavovo.hsing.views;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.widget.FrameLayout;

/**
 * The row of entries at the top of a main page (type 0: the home page). While it plays, its
 * entries run a short bounce a given number of times.
 */
public class EntryLayout extends FrameLayout {

    private int type;
    private boolean playing;
    private ObjectAnimator animator;

    public EntryLayout(android.content.Context context) {
        super(context);
    }

    public EntryLayout(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void startPlay() {
        playing = true;
    }

    /** Stops playing and ends a bounce under way. */
    public void stopPlay() {
        playing = false;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        setTranslationY(0);
    }

    /** Bounces the entries times times; only while playing. */
    public void playAnim(int times) {
        if (!playing || times <= 0) {
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        float lift = -4 * getResources().getDisplayMetrics().density;
        animator = ObjectAnimator.ofFloat(this, "translationY", 0f, lift, 0f);
        animator.setDuration(300);
        animator.setRepeatCount(times - 1);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.start();
    }
}
