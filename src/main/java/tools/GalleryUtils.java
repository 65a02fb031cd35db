/*
 * Copies a file into a new entry of MediaStore's external images collection. saveToGallery first
 * inserts an entry named after the file, then streams the file's bytes into it. When reading or
 * writing fails, that entry is deleted again, so a failed copy leaves no empty gallery item
 * behind.
 */
package tools;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Copies a picture into the phone's gallery (the Pictures collection). */
public final class GalleryUtils {

    private GalleryUtils() {
    }

    /** The gallery's entry for the copy; null when it could not be written. */
    public static Uri saveToGallery(Context context, String path) {
        File file = new File(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        // The type is PNG whatever the file holds.
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // A null means the provider made no entry, so there is nothing to delete.
        if (uri == null) {
            return null;
        }
        try (InputStream in = new FileInputStream(file);
             OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the file, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return uri;
        } catch (IOException | NullPointerException e) {
            // A null stream from openOutputStream fails at out.write with NullPointerException and
            // lands here too.
            context.getContentResolver().delete(uri, null, null);
            return null;
        }
    }
}
