package guide;

import app.util.PreferenceStore;

/** Whether the pages show their guide pop-ups (a setting, on by default). */
public final class GuideSwitch {
    private static final GuideSwitch instance = new GuideSwitch();

    private GuideSwitch() {
    }

    public static GuideSwitch getInstance() {
        return instance;
    }

    public boolean isEnabled() {
        return PreferenceStore.getInstance().getBoolean("key_guide_enabled", true);
    }
}
