package version;

import app.util.PreferenceHelper;

/** The version check: notes when it ran, so VersionChecker waits a day for the next. */
public class VersionThread extends Thread {
    @Override
    public void run() {
        PreferenceHelper.getInstance().putLong("key_version_checked", System.currentTimeMillis());
    }
}
