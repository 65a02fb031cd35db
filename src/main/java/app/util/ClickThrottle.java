package app.util;

/**
 * 按键节流 — debounce rapid single clicks so a view with click protection
 * ignores repeat taps within 500 ms of the last accepted one.
 */
public final class ClickThrottle {

    public static final ClickThrottle INSTANCE = new ClickThrottle();

    /**
     * Static and shared by all callers, so a tap anywhere within 500 ms of the last accepted tap
     * is dropped.
     */
    private static long lastClickTime = 0;

    private ClickThrottle() {
    }

    /**
     * @return {@code true} if the current click should be debounced (dropped),
     * {@code false} if it should be delivered to the listener.
     */
    public final boolean isRapidRepeat() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD < 500L) {
            return true;
        }
        // Only accepted clicks move the window; dropped taps do not extend it.
        lastClickTime = time;
        return false;
    }
}
