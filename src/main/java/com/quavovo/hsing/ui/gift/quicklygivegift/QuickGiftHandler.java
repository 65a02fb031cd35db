package com.quavovo.hsing.ui.gift.quicklygivegift;

import android.app.Activity;
import android.view.View;

import com.quavovo.hsing.model.FriendsSongMenuGiftItem;

import app.event.EventBus;
import app.viewmodel.GiftSource;
import chat.ChatEvent;

import java.lang.ref.WeakReference;
import java.util.EnumMap;

import org.json.JSONObject;

/**
 * The quick-gift pendant of a room or a work's screen: it is attached to the screen that shows it,
 * knows whether its panel is showing, and lets go of the screen when the room is left.
 */
public class QuickGiftHandler {
    private WeakReference<Activity> activityRef;
    private boolean showing;
    private final EnumMap<GiftSource.GiftSourceType, FriendsSongMenuGiftItem> giftItems = new EnumMap<>(GiftSource.GiftSourceType.class);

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

    /**
     * Opens the quick-gift panel of a room (source) on the screen, over the button: centerX is the
     * button's middle and offsetY the panel's distance above it.
     */
    public void show(Activity activity, View button, int centerX, int offsetY, GiftSource.GiftSourceType source) {
        attach(activity);
        showing = button.isShown();
    }

    /** An event of the user's gifts (one expires, a tip to send one) closes the panel first. */
    public void onGiftEvent(gift.GiftEvent event) {
        if (event != null) {
            showing = false;
        }
    }

    /** Shows the quick gift of a room (source) on the attached screen, if one is attached. */
    public void show(GiftSource.GiftSourceType source) {
        showing = getActivity() != null;
    }

    /** A gift sent from the quick-gift panel went through: the panel closes. */
    public void handleGiftSent(GiftSource.GiftSourceType source, JSONObject result) {
        showing = false;
    }

    /** The quick-gift dialog of a room (source) shows over the attached screen (live: a live room's). */
    public void onQuickDialogShow(GiftSource.GiftSourceType source, boolean live) {
        showing = true;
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

    /** The gift the quick-gift button of a room (source) sends, null while the room has set none. */
    public FriendsSongMenuGiftItem getGiftItem(GiftSource.GiftSourceType source) {
        return giftItems.get(source);
    }

    public void setGiftItem(GiftSource.GiftSourceType source, FriendsSongMenuGiftItem item) {
        giftItems.put(source, item);
    }

    /**
     * Sends the room's quick gift: event 10647 asks the room's screen (obj) to open its gift panel
     * on the gift (data), sent from the scene in from (obj2).
     */
    public void sendQuickGift(GiftSource.GiftSourceType source, String from) {
        EventBus.EventMessage message = new EventBus.EventMessage(10647);
        message.obj = source;
        message.data = giftItems.get(source);
        message.obj2 = from;
        EventBus.getInstance().post(message);
    }
}
