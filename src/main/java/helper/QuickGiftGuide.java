/*
 * show decides from a flag in PreferenceStore whether the guide view appears; the flag is set the
 * first time the guide shows, so every later call hides the view instead.
 */
package helper;

import android.view.View;

import app.util.PreferenceStore;

/** The quick-gift guide bubble: shown the first time only, then hidden for good. */
public final class QuickGiftGuide {
    public static final Companion Companion = new Companion();

    private static final QuickGiftGuide instance = new QuickGiftGuide();
    private static final String KEY_SHOWN = "key_quick_gift_guide_shown";

    private QuickGiftGuide() {
    }

    public static final class Companion {
        private Companion() {
        }

        public QuickGiftGuide getInstance() {
            return instance;
        }
    }

    public void show(View guide) {
        if (PreferenceStore.getInstance().getBoolean(KEY_SHOWN, false)) {
            guide.setVisibility(View.GONE);
            return;
        }
        // The flag is written before the user sees the bubble, so it counts as shown even if it is
        // never tapped.
        PreferenceStore.getInstance().putBoolean(KEY_SHOWN, true);
        guide.setVisibility(View.VISIBLE);
        guide.setOnClickListener(v -> v.setVisibility(View.GONE));
    }
}
