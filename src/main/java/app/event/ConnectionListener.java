/*
 * Callbacks for connection lifecycle changes, packet results with a time, code and reason,
 * heartbeat latency, and errors with a JSON payload.
 */
package app.event;

public interface ConnectionListener {
    void onStarted();

    void onPaused();

    void onReconnecting();

    void onDisconnected();

    void onTimeout();

    void onConnected();

    void onPacket(long time, int code, String reason);

    void onHeartbeat(long latency);

    void onError(int code, String json);
}
