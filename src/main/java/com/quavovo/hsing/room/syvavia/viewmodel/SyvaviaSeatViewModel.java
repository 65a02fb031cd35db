/*
 * Seat-area model that takes part in the room's connection events as a SyvaviaListener.
 */
package com.quavovo.hsing.room.syvavia.viewmodel;

import androidx.lifecycle.ViewModel;

import app.syvavia.SyvaviaLifecycleHandler;
import app.syvavia.SyvaviaListener;

/**
 * Seat view model with no state of its own. Every listener event is delegated to
 * SyvaviaLifecycleHandler with this instance.
 */
public final class SyvaviaSeatViewModel extends ViewModel implements SyvaviaListener {

    @Override
    public void onTimeSync(long emTime) {
        SyvaviaLifecycleHandler.onTimeSync(this, emTime);
    }

    @Override
    public void onError(int reason, String msg) {
        // reason and msg reach the handler as received; no error handling happens here.
        SyvaviaLifecycleHandler.onError(this, reason, msg);
    }

    @Override
    public void onEffectEvent(long emTime, int effectMode, String stampUser) {
        // emTime, effectMode and stampUser are passed on without filtering or checks.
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
        // Nothing is restored or updated here after the handler call, unlike
        // SyvaviaAudioViewModel.onConnected.
        SyvaviaLifecycleHandler.onConnected(this);
    }

    @Override
    public void onLeave() {
        SyvaviaLifecycleHandler.onLeave(this);
    }
}
