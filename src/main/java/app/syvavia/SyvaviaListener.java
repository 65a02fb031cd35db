/*
 * Adds the voice-game room's callbacks on top of ConnectionListener and gives every one a default.
 * The connection callbacks delegate to SyvaviaLifecycleHandler, which either does nothing or
 * forwards to one of the room-level callbacks declared last. Those room-level callbacks have empty
 * bodies, so by default nothing happens. A listener that overrides a connection callback also
 * stops that forwarding for itself.
 */
package app.syvavia;

import app.event.ConnectionListener;

/**
 * Callbacks of the voice-game room. Every callback has a default (SyvaviaLifecycleHandler turns the
 * connection callbacks into the room's own), so a listener overrides only the ones it handles.
 */
public interface SyvaviaListener extends ConnectionListener {
    @Override
    default void onStarted() {
        SyvaviaLifecycleHandler.onStarted(this);
    }

    @Override
    default void onPaused() {
        SyvaviaLifecycleHandler.onPaused(this);
    }

    @Override
    default void onReconnecting() {
        SyvaviaLifecycleHandler.onReconnecting(this);
    }

    /**
     * Ends in onConnectionLost, unlike the three-argument onDisconnected overload further down.
     */
    @Override
    default void onDisconnected() {
        SyvaviaLifecycleHandler.onDisconnected(this);
    }

    @Override
    default void onTimeout() {
        SyvaviaLifecycleHandler.onTimeout(this);
    }

    @Override
    default void onConnected() {
        SyvaviaLifecycleHandler.onConnected(this);
    }

    /**
     * The time value is passed on as the micId argument of the three-argument onDisconnected.
     */
    @Override
    default void onPacket(long time, int code, String reason) {
        SyvaviaLifecycleHandler.onPacket(this, time, code, reason);
    }

    @Override
    default void onHeartbeat(long latency) {
        SyvaviaLifecycleHandler.onHeartbeat(this, latency);
    }

    @Override
    default void onError(int code, String json) {
        SyvaviaLifecycleHandler.onError(this, code, json);
    }

    default void onTimeSync(long emTime) {
        SyvaviaLifecycleHandler.onTimeSync(this, emTime);
    }

    default void onEffectEvent(long emTime, int effectMode, String stampUser) {
        SyvaviaLifecycleHandler.onEffectEvent(this, emTime, effectMode, stampUser);
    }

    default void onReconnected() {
        SyvaviaLifecycleHandler.onReconnected(this);
    }

    default void onConnectFailed() {
        SyvaviaLifecycleHandler.onConnectFailed(this);
    }

    default void onLeave() {
        SyvaviaLifecycleHandler.onLeave(this);
    }

    /**
     * Room-level callbacks, reached through the forwarding above; each is empty by default.
     */
    default void onMsg(int code, String json) {
    }

    default void onDisconnected(long micId, int code, String reason) {
    }

    default void onAudioDisconnected() {
    }

    default void onEnterFailed() {
    }

    default void onRoomTimeout() {
    }

    default void onConnectionLost() {
    }

    default void onAudioJoinSuccess(long micId) {
    }
}
