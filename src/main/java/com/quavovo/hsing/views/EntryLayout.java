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

    private Runnable callback;
    private boolean show = true;
    private int entryId;

    /** Told when the entries' state changes (one was asked for, shown or hidden). */
    public void setCallback(Runnable callback) {
        this.callback = callback;
    }

    /** Whether the page lets the entries show (false while its input is open). */
    public void setShow(boolean show) {
        this.show = show;
        if (!show) {
            setVisibility(GONE);
        }
        notifyChanged();
    }

    /** The entries of the place given (18: a work page) are asked for. */
    public void requestEntries(int entryId) {
        this.entryId = entryId;
        notifyChanged();
    }

    /** Shows the entry of the place given, when the page lets entries show. */
    public void showEntry(int entryId) {
        this.entryId = entryId;
        if (show) {
            setVisibility(VISIBLE);
            startPlay();
            playAnim(1);
        }
        notifyChanged();
    }

    public void resumeEntries() {
        if (show && getVisibility() == VISIBLE) {
            startPlay();
        }
    }

    public void pauseEntries() {
        stopPlay();
    }

    private void notifyChanged() {
        if (callback != null) {
            callback.run();
        }
    }
}
