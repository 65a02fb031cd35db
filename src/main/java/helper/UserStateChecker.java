package helper;

import app.util.PreferenceHelper;

/**
 * The switches of the main screen's layout that the server sets for the user's region (kept in
 * the preferences): whether the live tab comes first, and the two region styles of the toolbar.
 */
public class UserStateChecker {
    public static boolean isLiveFirst() {
        return PreferenceHelper.getInstance().getBoolean("key_live_first", false);
    }

    public static boolean isSyncRegion() {
        return PreferenceHelper.getInstance().getBoolean("key_sync_region", false);
    }

    public static boolean isGradientRegion() {
        return PreferenceHelper.getInstance().getBoolean("key_gradient_region", false);
    }

    /** The larger, bold tab titles of the home page. */
    public static boolean isNewTabStyle() {
        return PreferenceHelper.getInstance().getBoolean("key_new_tab_style", false);
    }

    /** Whether the task center entry stays out of the home page's toolbar. */
    public static boolean isTaskCenterHidden() {
        return PreferenceHelper.getInstance().getBoolean("key_task_center_hidden", false);
    }
}
