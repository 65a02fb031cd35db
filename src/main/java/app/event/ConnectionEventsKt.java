package app.event;

import at.q_2;

/**
 * Static no-op versions of the ConnectionListener callbacks. Only onConnectFailed and onMessage do
 * anything: they pass reason and json to q_2.g.
 */
public final class ConnectionEventsKt {
    public static void onStart(ConnectionListener listener) {
    }

    public static void onStop(ConnectionListener listener) {
    }

    public static void onReconnect(ConnectionListener listener) {
    }

    public static void onSessionBegin(ConnectionListener listener) {
    }

    public static void onSessionEnd(ConnectionListener listener) {
    }

    public static void onConnectFailed(ConnectionListener listener, long time, int code, String reason) {
        q_2.g(reason, "reason");
    }

    public static void onPing(ConnectionListener listener, long latency) {
    }

    public static void onMessage(ConnectionListener listener, int code, String json) {
        q_2.g(json, "json");
    }

    public static void onConnected(ConnectionListener listener) {
    }
}
