package app.compose;

import app.util.PreferenceStore;

/**
 * The gift combo (repeat-send) button's guide: shown until it has once stayed its full time, and
 * the taps on the button.
 */
public class ComposeRepository {
    private static final ComposeRepository INSTANCE = new ComposeRepository();
    private static final String KEY_COMBO_GUIDE_SHOWN = "key_combo_guide_shown";

    private int comboClicks;

    public static ComposeRepository getInstance() {
        return INSTANCE;
    }

    /** Whether the combo guide is still to be shown. */
    public boolean shouldShowComboGuide() {
        return !PreferenceStore.getInstance().getBoolean(KEY_COMBO_GUIDE_SHOWN, false);
    }

    /** The combo guide was shown: it is not shown again. */
    public void markComboGuideShown() {
        PreferenceStore.getInstance().putBoolean(KEY_COMBO_GUIDE_SHOWN, true);
    }

    /** The combo button was tapped. */
    public void onComboClick() {
        comboClicks++;
    }
}
