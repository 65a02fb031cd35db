package app.user;

import com.quavovo.hsing.HSingApplication;

/** Who is signed in, for screens. */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static int getCurrentUid() {
        return HSingApplication.getInstance().getCurrentUid();
    }
}
