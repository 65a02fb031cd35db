package app.syvavia;

/**
 * The default bodies of the SyvaviaListener callbacks. The connection callbacks arrive in the form
 * RtcEventDispatch gives them and are turned into the room's own: a message (onError) into onMsg,
 * audio join success (onHeartbeat) into onAudioJoinSuccess, audio join failure (onPacket) into
 * onDisconnected with the audio room id, an audio network error (onTimeout) into
 * onAudioDisconnected, a connection timeout (onReconnecting) into onRoomTimeout, a dropped
 * connection (onDisconnected) into onConnectionLost and a failed connect into onEnterFailed. The
 * others do nothing.
 */
public final class SyvaviaLifecycleHandler {
    private SyvaviaLifecycleHandler() {
    }

    public static void onStarted(SyvaviaListener listener) {
    }

    public static void onPaused(SyvaviaListener listener) {
    }

    public static void onReconnecting(SyvaviaListener listener) {
        listener.onRoomTimeout();
    }

    public static void onDisconnected(SyvaviaListener listener) {
        listener.onConnectionLost();
    }

    public static void onTimeout(SyvaviaListener listener) {
        listener.onAudioDisconnected();
    }

    public static void onConnected(SyvaviaListener listener) {
    }

    public static void onPacket(SyvaviaListener listener, long time, int code, String reason) {
        listener.onDisconnected(time, code, reason);
    }

    public static void onHeartbeat(SyvaviaListener listener, long latency) {
        listener.onAudioJoinSuccess(latency);
    }

    public static void onError(SyvaviaListener listener, int code, String json) {
        listener.onMsg(code, json);
    }

    public static void onTimeSync(SyvaviaListener listener, long emTime) {
    }

    public static void onEffectEvent(SyvaviaListener listener, long emTime, int effectMode, String stampUser) {
    }

    public static void onReconnected(SyvaviaListener listener) {
    }

    public static void onConnectFailed(SyvaviaListener listener) {
        listener.onEnterFailed();
    }

    public static void onLeave(SyvaviaListener listener) {
    }
}
