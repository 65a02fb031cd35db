/*
 * Bottom-bar model that takes part in the room's connection events as a SyvaviaListener and hands
 * each one, unchanged, to SyvaviaLifecycleHandler.
 */
package com.quavovo.hsing.room.syvavia.viewmodel;

import androidx.lifecycle.ViewModel;

import app.syvavia.SyvaviaLifecycleHandler;
import app.syvavia.SyvaviaListener;

/**
 * 底部bar ui状态model
 */
public final class SyvaviaBottomViewModel extends ViewModel implements SyvaviaListener {

    /**
     * Every connection and sync event goes straight to SyvaviaLifecycleHandler with this model.
     * This model keeps no state of its own.
     */
    @Override
    public void onTimeSync(long emTime) {
        SyvaviaLifecycleHandler.onTimeSync(this, emTime);
    }

    @Override
    public void onError(int reason, String msg) {
        // reason and msg reach the handler as received; this model does no error handling of its
        // own.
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
        // Unlike SyvaviaAudioViewModel.onConnected, nothing is restored here after the handler
        // call.
        SyvaviaLifecycleHandler.onConnected(this);
    }

    @Override
    public void onLeave() {
        SyvaviaLifecycleHandler.onLeave(this);
    }
}
