package bq;

import android.graphics.Bitmap;

/** Hears how ImageLoader.loadResource went: loaded (with the picture), failed or cancelled. */
public final class ImageLoadTask {
    private ImageLoadTask() {
    }

    public interface Callback {
        void onLoaded(Bitmap bitmap, String path);

        void onFailed(String path);

        void onCancelled(String path);
    }
}
