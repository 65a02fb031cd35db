/*
 * Stands in for the QTT voice engine (app.voice.QttEngine, a native voice SDK that isn't had
 * here): the same voice-channel stand-in as app.radio.AgoraEngine, as the one shared engine, with
 * the QTT forms of joining a channel and taking a role.
 */
package app.voice;

import app.radio.AgoraEngine;

public final class QttEngine extends AgoraEngine {

    private static final QttEngine INSTANCE = new QttEngine();

    public static QttEngine getInstance() {
        return INSTANCE;
    }

    public void joinChannel(String id, String token) {
        joinChannel(id, token, null);
    }

    public boolean setRole(int role) {
        return setRole(role, null);
    }
}
