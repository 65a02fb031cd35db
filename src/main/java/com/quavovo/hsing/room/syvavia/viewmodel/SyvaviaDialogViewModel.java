/*
 * Holds whether the room dialog is visible as LiveData read through getDialogVisible. showDialog
 * sets it true, and no method here sets it false. Listener events are passed unchanged to
 * SyvaviaLifecycleHandler.
 */
package com.quavovo.hsing.room.syvavia.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.syvavia.SyvaviaLifecycleHandler;
import app.syvavia.SyvaviaListener;

/**
 * 弹窗的ui状态model
 */
public final class SyvaviaDialogViewModel extends ViewModel implements SyvaviaListener {

    /**
     * Starts with no value, so observers get no callback until showDialog runs for the first time.
     */
    private final MutableLiveData<Boolean> visibleState = new MutableLiveData<>();

    /**
     * Returns the mutable holder itself, so callers can also write to it.
     */
    public final MutableLiveData<Boolean> getDialogVisible() {
        return visibleState;
    }

    /**
     * setValue must be called on the main thread under LiveData's rules; active observers are
     * notified during the call.
     */
    public final void showDialog() {
        visibleState.setValue(true);
    }

    /**
     * Connection and sync events are passed unchanged to SyvaviaLifecycleHandler with this model.
     */
    @Override
    public void onTimeSync(long emTime) {
        SyvaviaLifecycleHandler.onTimeSync(this, emTime);
    }

    @Override
    public void onError(int reason, String msg) {
        SyvaviaLifecycleHandler.onError(this, reason, msg);
    }

    @Override
    public void onEffectEvent(long emTime, int effectMode, String stampUser) {
        SyvaviaLifecycleHandler.onEffectEvent(this, emTime, effectMode, stampUser);
    }

    @Override
    public void onDisconnected() {
        SyvaviaLifecycleHandler.onDisconnected(this);
    }

    @Override
    public void onReconnecting() {
        SyvaviaLifecycleHandler.onReconnecting(this);
    }

    @Override
    public void onReconnected() {
        SyvaviaLifecycleHandler.onReconnected(this);
    }

    @Override
    public void onConnectFailed() {
        SyvaviaLifecycleHandler.onConnectFailed(this);
    }

    @Override
    public void onConnected() {
        SyvaviaLifecycleHandler.onConnected(this);
    }

    @Override
    public void onLeave() {
        SyvaviaLifecycleHandler.onLeave(this);
    }
}
