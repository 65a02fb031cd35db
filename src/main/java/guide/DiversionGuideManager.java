package guide;

import app.util.PreferenceStore;

/**
 * Whether the task diversion guides are still to be shown: the live room's and the performance's,
 * each once, remembered in the preferences.
 */
public class DiversionGuideManager {
    private static final String KEY_LIVE = "key_diversion_guide_live_shown";
    private static final String KEY_PERFORM = "key_diversion_guide_perform_shown";
    private static final DiversionGuideManager instance = new DiversionGuideManager();

    public static DiversionGuideManager getInstance() {
        return instance;
    }

    public boolean shouldShowLiveGuide() {
        return !PreferenceStore.getInstance().getBoolean(KEY_LIVE, false);
    }

    public boolean shouldShowPerformGuide() {
        return !PreferenceStore.getInstance().getBoolean(KEY_PERFORM, false);
    }

    public void markLiveGuideShown() {
        PreferenceStore.getInstance().putBoolean(KEY_LIVE, true);
    }

    public void markPerformGuideShown() {
        PreferenceStore.getInstance().putBoolean(KEY_PERFORM, true);
    }
}
