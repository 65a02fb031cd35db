package util;

import app.util.PreferenceHelper;

/**
 * Whether the work being published takes part in an event (the event page sets the preference
 * "key_activity_restricted" when it starts the recording). Such a work may not be private.
 */
public final class ActivityRestrictionHelper {
    static final String KEY_RESTRICTED = "key_activity_restricted";

    private static final ActivityRestrictionHelper INSTANCE = new ActivityRestrictionHelper();

    private ActivityRestrictionHelper() {
    }

    public static ActivityRestrictionHelper getInstance() {
        return INSTANCE;
    }

    public boolean isRestricted() {
        return PreferenceHelper.getInstance().getBoolean(KEY_RESTRICTED, false);
    }
}
