/*
 * Reports the device's Android ID, its maker and model, and a guess from Build fields at whether
 * it runs in an emulator.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/** The device as reported at login: its id, model, and whether it is an emulator. */
public class DeviceInfo {

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Returns an empty string rather than null when the system gives no ANDROID_ID.
        return id != null ? id : "";
    }

    public static String getDeviceModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static boolean isSimulator() {
        // True as soon as any one of the fingerprint, model or hardware checks matches.
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("robolectric")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || "goldfish".equals(Build.HARDWARE) || "ranchu".equals(Build.HARDWARE);
    }
}
