package util;

import android.app.Activity;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

/** Window settings of a screen. */
public final class WindowUtils {
    private WindowUtils() {
    }

    /** Whether a screen shows a floating window of the K room (kroom.FloatWindowManager's, tagged "FloatWindow"). */
    public static final class FloatWindowChecker {
        private FloatWindowChecker() {
        }

        public static boolean hasFloatWindow(Activity activity) {
            return activity instanceof FragmentActivity
                    && ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("FloatWindow") != null;
        }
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
