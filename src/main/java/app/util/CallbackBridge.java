/*
 * Adapts HttpClient.ApiCallback to LiveManager: each result, with its status, request id and
 * extra, goes to the static LiveManager.handleResponse with the stored manager and a null second
 * argument.
 */
package app.util;

import signin.SignInMessageListener;
import net.HttpClient;

public final class CallbackBridge implements HttpClient.ApiCallback {
    public final LiveManager target;

    @Override
    public final void onResult(int status, String result, int requestId, Object extra) {
        LiveManager.handleResponse(this.target, null, status, result, requestId, extra);
    }

    public CallbackBridge(LiveManager liveManager, SignInMessageListener signInMessageListener) {
        this.target = liveManager;
    }
}
