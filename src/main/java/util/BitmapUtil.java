package util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Pictures kept as files: saved as JPEG, read back, and made smaller to fit a size. */
public final class BitmapUtil {

    private BitmapUtil() {
    }

    /** Saves the bitmap as a JPEG at path; the path, or "" when it could not be written. */
    public static String saveBitmap(String path, Bitmap bitmap) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out) ? path : "";
        } catch (IOException e) {
            return "";
        }
    }

    /** The picture of the file, or null when it is not one. */
    public static Bitmap decodeFile(File file) {
        return BitmapFactory.decodeFile(file.getPath());
    }

    /**
     * The file itself when it is at most maxBytes long; else a JPEG copy beside it, of lower
     * quality and then of half the size until it fits (the file itself when it is not a picture).
     */
    public static File compressFile(File file, long maxBytes) {
        if (file.length() <= maxBytes) {
            return file;
        }
        Bitmap bitmap = decodeFile(file);
        if (bitmap == null) {
            return file;
        }
        File out = new File(file.getParentFile(), "compressed_" + file.getName());
        int quality = 90;
        while (true) {
            try (FileOutputStream stream = new FileOutputStream(out)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)) {
                    return file;
                }
            } catch (IOException e) {
                return file;
            }
            if (out.length() <= maxBytes || bitmap.getWidth() < 2 || bitmap.getHeight() < 2) {
                return out;
            }
            if (quality > 50) {
                quality -= 20;
            } else {
                bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
            }
        }
    }
}
