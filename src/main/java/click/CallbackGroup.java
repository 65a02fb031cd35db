package click;

import java.util.function.Consumer;

/**
 * Hands a page's taps on user links (a uid) to one callback. With singleShot, a tap is handed on
 * only once until the next setCallback.
 */
public class CallbackGroup {
    private final boolean singleShot;
    private Consumer<String> callback;
    private boolean used;

    public CallbackGroup(boolean singleShot) {
        this.singleShot = singleShot;
    }

    public void setCallback(Consumer<String> callback) {
        this.callback = callback;
        used = false;
    }

    /** A user link with this uid was tapped. */
    public void dispatch(String uid) {
        if (callback == null || (singleShot && used)) {
            return;
        }
        used = true;
        callback.accept(uid);
    }
}
