package util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed app's own package facts.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /** The version name of the app's package, or "" when the package manager doesn't know it. */
    public static String getAppVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
