package com.quavovo.hsing.service;

import java.util.concurrent.CopyOnWriteArrayList;

import app.event.BoolPairCallback;
import app.event.IntPairListener;
import app.event.LoginEventDispatcher;
import app.event.PushListener;

/**
 * The app's long-lived service: screens register here to hear the login state (through
 * LoginEventDispatcher) and the connection state of the message channel.
 */
public class HSingService {

    private final CopyOnWriteArrayList<PushListener> pushListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<BoolPairCallback> headsetCallbacks = new CopyOnWriteArrayList<>();

    /** Adds a listener of headset plug and mute changes. */
    public void addHeadsetCallback(BoolPairCallback callback) {
        if (callback != null && !headsetCallbacks.contains(callback)) {
            headsetCallbacks.add(callback);
        }
    }

    public void removeHeadsetCallback(BoolPairCallback callback) {
        headsetCallbacks.remove(callback);
    }

    public void addLoginListener(IntPairListener listener) {
        LoginEventDispatcher.getInstance().addListener(listener);
    }

    public void addPushListener(PushListener listener) {
        if (listener != null && !pushListeners.contains(listener)) {
            pushListeners.add(listener);
        }
    }

    /** Drops the listener from every list that it was added to. */
    public void removeListeners(Object listener) {
        if (listener instanceof IntPairListener) {
            LoginEventDispatcher.getInstance().removeListener((IntPairListener) listener);
        }
        if (listener instanceof PushListener) {
            pushListeners.remove(listener);
        }
        if (listener instanceof BoolPairCallback) {
            headsetCallbacks.remove(listener);
        }
    }
}
