package app.util;

import signin.SignInMessageListener;
import net.HttpClient;

public final class CallbackBridge implements HttpClient.ApiCallback {
    public final LiveManager target;

    @Override
    public final void onResult(int i2, String str, int i3, Object obj) {
        LiveManager.handleResponse(this.target, null, i2, str, i3, obj);
    }

    public CallbackBridge(LiveManager liveManager, SignInMessageListener signInMessageListener) {
        this.target = liveManager;
    }
}
