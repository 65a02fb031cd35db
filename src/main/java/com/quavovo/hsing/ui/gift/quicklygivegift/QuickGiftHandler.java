package com.quavovo.hsing.ui.gift.quicklygivegift;

import android.app.Activity;
import android.view.View;

import app.viewmodel.GiftSource;
import chat.ChatEvent;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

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

    /** Shows the quick-gift view; while a PK runs (pkStarted) it stays hidden. */
    public void show(View view, boolean pkStarted) {
        view.setVisibility(pkStarted ? View.GONE : View.VISIBLE);
        showing = !pkStarted;
    }

    public void hide(View view) {
        view.setVisibility(View.GONE);
        showing = false;
    }

    /** Another event of the screen's chat panel: the panel covers the quick gift, which counts as hidden. */
    public void handleEvent(ChatEvent event) {
        if (event != null) {
            showing = false;
        }
    }

    /** Shows the quick gift of a room (source) on the attached screen, if one is attached. */
    public void show(GiftSource.GiftSourceType source) {
        showing = getActivity() != null;
    }

    /** A gift sent from the quick-gift panel went through: the panel closes. */
    public void handleSendSuccess(GiftSource.GiftSourceType source, JSONObject result) {
        showing = false;
    }

    /** Closes the quick-gift panel. */
    public void dismiss() {
        showing = false;
    }

    /** Lets go of the screen; the panel counts as hidden. */
    public void release() {
        activityRef = null;
        showing = false;
    }
}
