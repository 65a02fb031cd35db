package util;

import android.app.Activity;
import android.view.WindowManager;

/** Window set-up shared by the screens. */
public final class ActivityHelper {

    private ActivityHelper() {
    }

    /** A screen with text input: the window resizes above the keyboard instead of being covered. */
    public static void init(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /** A screen drawn under a transparent status bar. */
    public static void applyImmersive(Activity activity) {
        app.util.StatusBarUtils.setTranslucent(activity.getWindow(), true);
    }
}
