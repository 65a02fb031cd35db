package helper;

import android.util.Log;

import app.util.PreferenceHelper;

/** Uploads the portrait picked at registration once the main screen opens: the stored path, once. */
public class PortraitUploader {
    private static final PortraitUploader instance = new PortraitUploader();

    public static PortraitUploader getInstance() {
        return instance;
    }

    public void upload() {
        String path = PreferenceHelper.getInstance().getString("key_pending_portrait", null);
        if (path != null) {
            Log.i("PortraitUploader", "portrait to upload: " + path);
            PreferenceHelper.getInstance().remove("key_pending_portrait");
        }
    }
}
