/*
 * Static counterparts of every ConnectionListener callback, each taking the listener as its first
 * argument. All bodies are empty, so calling them neither reaches the listener nor changes any
 * state.
 */
package app.event;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectionEventsKt {
    public static void onStarted(ConnectionListener listener) {
    }

    public static void onPaused(ConnectionListener listener) {
    }

    public static void onReconnecting(ConnectionListener listener) {
    }

    public static void onDisconnected(ConnectionListener listener) {
    }

    public static void onTimeout(ConnectionListener listener) {
    }

    public static void onPacket(ConnectionListener listener, long time, int code, String reason) {
        // This null check is the only effect of onPacket: a null reason throws before the empty
        // body runs.
        Intrinsics.checkNotNullParameter(reason, "reason");
    }

    public static void onHeartbeat(ConnectionListener listener, long latency) {
    }

    public static void onError(ConnectionListener listener, int code, String json) {
        Intrinsics.checkNotNullParameter(json, "json");
    }

    public static void onConnected(ConnectionListener listener) {
    }
}
