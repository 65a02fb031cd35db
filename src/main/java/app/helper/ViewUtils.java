package app.helper;

/** Time helpers of the message views. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** The current time in milliseconds. */
    public static long getTimestamp() {
        return System.currentTimeMillis();
    }
}
