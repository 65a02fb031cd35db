package app.event;

/**
 * Connection lifecycle callbacks; ConnectionEventsKt has matching static no-op versions.
 */
public interface ConnectionListener {
    void onStart();

    void onStop();

    void onReconnect();

    void onSessionBegin();

    void onSessionEnd();

    void onConnected();

    void onConnectFailed(long time, int code, String reason);

    void onPing(long latency);

    void onMessage(int code, String json);
}
