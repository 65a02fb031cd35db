package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;

import com.quavovo.hsing.HSingApplication;

/**
 * Device audio checks: whether a headset (wired or Bluetooth) is plugged in, and whether the
 * device supports low-latency audio, as the system reports them.
 */
public class DeviceUtils {

    public static boolean isHeadsetConnected() {
        AudioManager am = (AudioManager) HSingApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        return am != null && (am.isWiredHeadsetOn() || am.isBluetoothA2dpOn());
    }

    public static boolean isHeadphoneConnected() {
        return isHeadsetConnected();
    }

    public static boolean isSupported() {
        return HSingApplication.getInstance().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_AUDIO_LOW_LATENCY);
    }
}
