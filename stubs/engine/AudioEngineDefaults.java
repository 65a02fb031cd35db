/*
 * Stands in for the default bodies of the media engine's listener (audio.AudioEngine.Listener),
 * which Java listeners hand the callbacks they don't handle: each does nothing.
 */
package engine;

import audio.AudioEngine;

public final class AudioEngineDefaults {
    private AudioEngineDefaults() {
    }

    public static void onUidReceived(AudioEngine.Listener listener, long uid) {}

    public static void onStatusChanged(AudioEngine.Listener listener, EngineEvent event) {}

    public static void onUserJoined(AudioEngine.Listener listener, int uid) {}

    public static void onPairEvent(AudioEngine.Listener listener, int type, int reason) {}

    public static void onUserLeft(AudioEngine.Listener listener, long uid) {}

    public static void onTextReceived(AudioEngine.Listener listener, String text) {}

    public static void onStateChanged(AudioEngine.Listener listener, AudioEngine.Status status) {}

    public static void onCodeReceived(AudioEngine.Listener listener, int code) {}

    public static void onReconnected(AudioEngine.Listener listener) {}

    public static void onStatusMessage(AudioEngine.Listener listener, AudioEngine.Status status, String message) {}

    public static void onLiveLinkRefresh(AudioEngine.Listener listener, int i, int i2) {}

    public static void onRequestToken(AudioEngine.Listener listener) {}

    public static void onLiveConnectQuit(AudioEngine.Listener listener, int quitFrom, int subType) {}
}
