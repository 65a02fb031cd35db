package hh;

import com.quavovo.hsing.HSingApplication;

/** Who is signed in, for views and view models. */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static int getCurrentUserId() {
        return HSingApplication.getInstance().getCurrentUid();
    }
}
