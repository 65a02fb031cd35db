package guide;

import app.util.PreferenceHelper;

/** Whether the language guide of the recommend page is still to be shown: once, after the first start. */
public class GuideChecker {
    private static final GuideChecker instance = new GuideChecker();

    public static GuideChecker getInstance() {
        return instance;
    }

    /** True once the main screen has started more than once, and then never again: a true answer marks the guide shown. */
    public boolean shouldShow() {
        if (PreferenceHelper.getInstance().getInt("key_start_count", 0) <= 1 || PreferenceHelper.getInstance().getBoolean("key_guide_shown", false)) {
            return false;
        }
        PreferenceHelper.getInstance().putBoolean("key_guide_shown", true);
        return true;
    }
}
