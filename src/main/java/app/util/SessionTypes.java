package app.util;

/**
 * The chat message types this version can show: text and system tips, the official messages
 * (89 to 93), photos and videos, couple requests and answers, friendship notices and the closet
 * message. Other types show the "version too low" text.
 */
public final class SessionTypes {
    private static final int[] SUPPORTED = {1, 2, 35, 63, 89, 90, 91, 92, 93, 107, 108, 117, 118, 129};

    private SessionTypes() {
    }

    public static boolean isSupportedType(int type) {
        for (int t : SUPPORTED) {
            if (t == type) {
                return true;
            }
        }
        return false;
    }
}
