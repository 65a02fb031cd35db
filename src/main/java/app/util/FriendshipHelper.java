/*
 * Names the bond type codes with the app's strings, giving the generic friend relation text for
 * any other code, and keeps three one-time guide flags in PreferenceStore. Each shouldShow method
 * returns true until its matching mark method has stored true under its key; nothing here clears a
 * flag again.
 */
package app.util;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;

/**
 * The friendship pairing of a K room's radio seats: the name of each bond type (10 confidants,
 * 20 siblings, 30 buddies, 40 mentor and apprentice) and the host's one-time guides of its stages.
 */
public class FriendshipHelper {

    /**
     * The single Companion instance carries all the members, so callers reach them through
     * FriendshipHelper.Companion.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        /**
         * These are the stored preference names; changing one makes its guide show again for users
         * who already saw it.
         */
        private static final String KEY_MATCH_GUIDE = "key_friendship_match_guide_shown";
        private static final String KEY_END_GUIDE = "key_friendship_end_guide_shown";
        private static final String KEY_IDENTIFY_GUIDE = "key_friendship_identify_guide_shown";

        private Companion() {
        }

        public String getFriendshipText(int type) {
            switch (type) {
                case 10:
                    return HSingApplication.getAppString(R.string.friendship_confidants);
                case 20:
                    return HSingApplication.getAppString(R.string.friendship_siblings);
                case 30:
                    return HSingApplication.getAppString(R.string.friendship_buddies);
                case 40:
                    return HSingApplication.getAppString(R.string.friendship_mentor);
                // Any other code, including 0 or a negative one, gets the generic relation text
                // rather than failing.
                default:
                    return HSingApplication.getAppString(R.string.friend_relation);
            }
        }

        public boolean shouldShowMatchGuide() {
            // A key that was never written reads as false, so the guide shows on a fresh install.
            return !PreferenceStore.getInstance().getBoolean(KEY_MATCH_GUIDE, false);
        }

        public void markMatchGuideShown() {
            PreferenceStore.getInstance().putBoolean(KEY_MATCH_GUIDE, true);
        }

        public boolean shouldShowEndGuide() {
            return !PreferenceStore.getInstance().getBoolean(KEY_END_GUIDE, false);
        }

        public void markEndGuideShown() {
            PreferenceStore.getInstance().putBoolean(KEY_END_GUIDE, true);
        }

        public boolean shouldShowIdentifyGuide() {
            return !PreferenceStore.getInstance().getBoolean(KEY_IDENTIFY_GUIDE, false);
        }

        public void markIdentifyGuideShown() {
            PreferenceStore.getInstance().putBoolean(KEY_IDENTIFY_GUIDE, true);
        }
    }
}
