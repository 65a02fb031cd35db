package app.util;

/** The live part of the app, started once by the main screen. */
public class LiveManager {
    private static final LiveManager instance = new LiveManager();

    private boolean initialized;

    public static LiveManager getInstance() {
        return instance;
    }

    public static LiveManager instance() {
        return instance;
    }

    /**
     * Asks the server for the gift of a user coming back ("Live.getRebackGift"); done runs on the
     * main thread once the server answered or failed.
     */
    public void requestRebackGift(android.app.Activity activity, Runnable done) {
        net.HttpClient.request(ApiConfig.BASE_URL, "Live.getRebackGift", net.HttpClient.HttpMethod.GET,
                new java.util.HashMap<>(), (status, result, requestId, extra) -> {
                    if (done != null) {
                        done.run();
                    }
                }, 0, null);
    }

    /**
     * A live request's answer (CallbackBridge): the server's text goes to listener between its
     * start and finish notices.
     */
    static void handleResponse(LiveManager manager, signin.SignInMessageListener listener, int status, String result,
                               int requestId, Object extra) {
        if (listener != null) {
            listener.onMessageStart();
            listener.onSignInMessage(result);
            listener.onMessageFinish();
        }
    }

    public void init() {
        if (initialized) {
            return;
        }
        initialized = true;
    }
}
