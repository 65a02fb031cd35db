package version;

import app.util.PreferenceHelper;

/** Whether the version check is due: once a day. */
public class VersionChecker {
    private static final long INTERVAL = 24L * 3600 * 1000;

    public static boolean needCheck() {
        long last = PreferenceHelper.getInstance().getLong("key_version_checked", 0L);
        return System.currentTimeMillis() - last > INTERVAL;
    }
}
