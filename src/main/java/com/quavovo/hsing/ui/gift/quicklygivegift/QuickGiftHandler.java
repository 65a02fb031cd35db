package com.quavovo.hsing.ui.gift.quicklygivegift;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The quick-gift pendant of a room or a work's screen: it is attached to the screen that shows it,
 * knows whether its panel is showing, and lets go of the screen when the room is left.
 */
public class QuickGiftHandler {
    private WeakReference<Activity> activityRef;
    private boolean showing;

    /** Binds the handler to the screen that shows the quick gift. */
    public void attach(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    /** The attached screen, or null when none is attached or it is gone. */
    public Activity getActivity() {
        return activityRef != null ? activityRef.get() : null;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    /** Lets go of the screen; the panel counts as hidden. */
    public void release() {
        activityRef = null;
        showing = false;
    }
}
