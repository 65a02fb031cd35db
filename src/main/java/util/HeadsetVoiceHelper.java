package util;

import android.app.Activity;

import com.quavovo.hsing.utils.FileUtil;

import app.util.ApiConfig;

/**
 * A song sung with a headset keeps its voice-only track beside the work: the recorded voice is
 * copied, off the main thread, to the works folder under the work's key (name, e.g.
 * "<time>.v").
 */
public final class HeadsetVoiceHelper {

    private HeadsetVoiceHelper() {
    }

    public static void process(Activity activity, String name) {
        new Thread(() -> FileUtil.copyFile(ApiConfig.VOICE_PATH, ApiConfig.MySong + name)).start();
    }
}
