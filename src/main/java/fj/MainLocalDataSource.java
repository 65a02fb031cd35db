package fj;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the main screen keeps on the device: the page that a notification named as the default home
 * page while it waits to be opened, and the sub-tab of the asset page to show next.
 */
public class MainLocalDataSource {
    private static final String PREFS = "main_screen";
    private static final String KEY_DEFAULT_HOME_PAGE = "default_home_page";
    private static final String KEY_ASSET_TAB = "asset_tab";

    private final SharedPreferences prefs;

    public MainLocalDataSource(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean hasDefaultHomePage() {
        return prefs.getBoolean(KEY_DEFAULT_HOME_PAGE, false);
    }

    public void clearDefaultHomePage() {
        prefs.edit().remove(KEY_DEFAULT_HOME_PAGE).apply();
    }

    public void saveAssetTab(int tab) {
        prefs.edit().putInt(KEY_ASSET_TAB, tab).apply();
    }
}
