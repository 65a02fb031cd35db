package util;

import com.quavovo.hsing.HSingApplication;

/** Reads the app's resources outside a view. */
public final class ResourceUtil {

    private ResourceUtil() {
    }

    public static String getString(int resId) {
        return HSingApplication.getResString(resId);
    }
}
