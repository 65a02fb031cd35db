/*
 * apply reads the stored count (0 when absent) and writes it back plus one, so the first start
 * stores 1.
 */
package helper;

import app.util.PreferenceHelper;

/** Counts the starts of the main screen. */
public class StartupSettings {
    private static final StartupSettings instance = new StartupSettings();

    public static StartupSettings getInstance() {
        return instance;
    }

    public void apply() {
        PreferenceHelper.getInstance().putInt("key_start_count", PreferenceHelper.getInstance().getInt("key_start_count", 0) + 1);
    }
}
