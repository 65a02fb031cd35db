package util;

/** The floating mini player over the other pages: whether it shows, and closing it (with the reason). */
public final class FloatPlayerManager {
    private static final FloatPlayerManager instance = new FloatPlayerManager();

    private boolean showing;
    private int closeReason;

    private FloatPlayerManager() {
    }

    public static FloatPlayerManager getInstance() {
        return instance;
    }

    public void show() {
        showing = true;
    }

    public boolean isShowing() {
        return showing;
    }

    public void close(int reason) {
        showing = false;
        closeReason = reason;
    }
}
