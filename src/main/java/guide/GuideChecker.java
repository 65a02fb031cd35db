package guide;

import app.util.PreferenceHelper;

/** Whether the language guide of the recommend page is still to be shown: once, after the first start. */
public class GuideChecker {
    private static final GuideChecker instance = new GuideChecker();

    public static GuideChecker getInstance() {
        return instance;
    }

    public boolean shouldShow() {
        return PreferenceHelper.getInstance().getInt("key_start_count", 0) > 1;
    }
}
