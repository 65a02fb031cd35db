package video;

import android.app.Activity;
import android.view.WindowManager;

/** While a work's video is visible the screen stays on; when it is hidden the screen may sleep again. */
public final class VideoVisibilityHelper {

    private VideoVisibilityHelper() {
    }

    public static void apply(Activity activity, boolean visible) {
        if (visible) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
