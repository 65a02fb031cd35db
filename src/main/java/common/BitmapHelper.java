package common;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Decodes drawable resources into bitmaps. */
public final class BitmapHelper {
    private BitmapHelper() {
    }

    /** The bitmap of the drawable resource, decoded with the options (null: the defaults); null when it can't be decoded. */
    public static Bitmap get(Resources resources, int resId, BitmapFactory.Options options) {
        return BitmapFactory.decodeResource(resources, resId, options);
    }
}
