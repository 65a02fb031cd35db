/*
 * Eagerly created singleton that parses login JSON and sends the resulting state and reason to
 * registered IntPairListeners. handleLoginJson lets a non-zero error code override the payload and
 * forwards only method 1 messages to notifyLoginState. For the state 2, reason 1 case,
 * notifyLoginState also resets LoginManager's state to 0 before notifying.
 */
package app.event;

import util.LoginManager;
import app.util.Logger;

import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginEventDispatcher {

    private final String tag;
    private static LoginEventDispatcher instance = new LoginEventDispatcher();

    private LoginEventDispatcher() {
        tag = "LoginEventDispatcher";
    }

    public static LoginEventDispatcher getInstance() {
        return instance;
    }

    private ConcurrentLinkedQueue<IntPairListener> listeners = new ConcurrentLinkedQueue<IntPairListener>();

    public void notifyLoginState(final int state, final int reason) {
        if (state == 2 && reason == 1) {// 被踢下線
            Logger.i(tag, "kicked !");
            LoginManager.setLoginState(0);
        }

        for (IntPairListener loginStateListener : listeners) {
            if (loginStateListener != null) {
                loginStateListener.onIntPair(state, reason);
            }
        }
    }

    public void handleLoginJson(JSONObject json, int error) {
        try {
            // All three fields are read before the error check, so a missing reason throws and
            // drops the message even when error is non-zero. For example, error 5 with all fields
            // present notifies (0, 5).
            int method = json.getInt("method");
            int subType = json.getInt("sub_type");
            int reason = json.getInt("reason");
            // a non-zero error replaces the reported state and reason
            if (error != 0) {
                subType = 0;
                reason = error;
            }

            if (method == 1) {
                notifyLoginState(subType, reason);
            }
        } catch (JSONException e) {

        }
    }

    public void removeListener(IntPairListener listener) {
        listeners.remove(listener);
    }

    public void addListener(IntPairListener listener) {
        if (listener == null) {
            return;
        }
        listeners.remove(listener);
        listeners.add(listener);
    }
}
