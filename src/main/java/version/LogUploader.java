package version;

import android.util.Log;

/** Uploads the logs that a crash left; none are kept here, so it only says so. */
public class LogUploader {
    public static void upload() {
        Log.i("LogUploader", "no logs to upload");
    }
}
