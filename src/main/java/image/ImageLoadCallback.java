package image;

import android.graphics.Bitmap;

/** Hears how ImageLoader.load went: started, loaded (with the picture) or failed. */
public final class ImageLoadCallback {
    private ImageLoadCallback() {
    }

    public interface Callback {
        void onStart(String path);

        void onLoaded(Bitmap bitmap, String path);

        void onError(String path);
    }
}
