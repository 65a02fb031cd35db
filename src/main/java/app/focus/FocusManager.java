package app.focus;

/** Flags raised by IM pushes: a new follower notice, and a session list that needs reloading. */
public class FocusManager {
    private static final FocusManager INSTANCE = new FocusManager();

    private volatile boolean focusNotice;
    private volatile boolean sessionRefresh;

    public static FocusManager getInstance() {
        return INSTANCE;
    }

    public void setFocusNotice(boolean focusNotice) {
        this.focusNotice = focusNotice;
    }

    public void setSessionRefresh(boolean sessionRefresh) {
        this.sessionRefresh = sessionRefresh;
    }
}
