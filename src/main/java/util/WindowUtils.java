package util;

import android.app.Activity;
import android.view.WindowManager;

/** Window settings of a screen. */
public final class WindowUtils {
    private WindowUtils() {
    }

    /** Shows the activity over the status bar (full screen) or below it. */
    public static void setFullScreen(Activity activity, boolean fullScreen) {
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
