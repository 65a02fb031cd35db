package app.player;

/** The default bodies of ChorusCallback, for implementers that pass a call on to them. */
public final class ListenerUtil {

    private ListenerUtil() {
    }

    /** The default answer to a changed chorus delay: nothing to do. */
    public static void onDelayChanged(ChorusCallback callback, int delay) {
    }
}
