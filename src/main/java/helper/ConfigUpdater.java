package helper;

import app.util.PreferenceHelper;

/** Notes when the remote configuration was last asked for; the main screen asks at each start. */
public class ConfigUpdater {
    private static final ConfigUpdater instance = new ConfigUpdater();

    public static ConfigUpdater getInstance() {
        return instance;
    }

    public void update() {
        PreferenceHelper.getInstance().putLong("key_config_updated", System.currentTimeMillis());
    }
}
