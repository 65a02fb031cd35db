package app.syvavia;

/**
 * The default bodies of the SyvaviaListener callbacks: none of them does anything.
 */
public final class SyvaviaLifecycleHandler {
    private SyvaviaLifecycleHandler() {
    }

    public static void onStarted(SyvaviaListener listener) {
    }

    public static void onPaused(SyvaviaListener listener) {
    }

    public static void onReconnecting(SyvaviaListener listener) {
    }

    public static void onDisconnected(SyvaviaListener listener) {
    }

    public static void onTimeout(SyvaviaListener listener) {
    }

    public static void onConnected(SyvaviaListener listener) {
    }

    public static void onPacket(SyvaviaListener listener, long time, int code, String reason) {
    }

    public static void onHeartbeat(SyvaviaListener listener, long latency) {
    }

    public static void onError(SyvaviaListener listener, int code, String json) {
    }

    public static void onTimeSync(SyvaviaListener listener, long emTime) {
    }

    public static void onEffectEvent(SyvaviaListener listener, long emTime, int effectMode, String stampUser) {
    }

    public static void onReconnected(SyvaviaListener listener) {
    }

    public static void onConnectFailed(SyvaviaListener listener) {
    }

    public static void onLeave(SyvaviaListener listener) {
    }
}
