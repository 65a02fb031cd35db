/*
 * Keeps one pick's settings in static fields from the call that starts it until the activity
 * callbacks that finish it, so starting a new pick overwrites one still in progress. The host
 * activity must forward its permission and activity results to onRequestPermissionsResult and
 * handleActivityResult. onRequestPermissionsResult takes no request code, so the caller must pass
 * it only the results of request 101.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import app.event.EventBus;

/**
 * Picks an image from the gallery for a cover: asks for the read permission first (request 101),
 * opens the gallery (request 6709), then crops the picked image to the asked ratio, scales it to the
 * asked size, saves it as a JPEG under the app's files folder with the given name and posts the file
 * as event 108.
 */
public class ImagePicker {
    private static final int REQUEST_PERMISSION = 101;
    private static final int REQUEST_PICK = 6709;

    private static String fileName;
    private static int aspectX;
    private static int aspectY;
    private static int outWidth;
    private static int outHeight;

    public static void chooseImage(Activity activity, String name, int width, int height) {
        // The width and height also serve as the crop ratio, so the crop already has the output's
        // shape and scaling does not distort it.
        pickImage(null, activity, name, width, height, width, height);
    }

    public static void chooseSquareImage(Activity activity, String name, int size) {
        // A 1:1 ratio gives a square crop, which is then scaled to size by size.
        pickImage(null, activity, name, 1, 1, size, size);
    }

    public static void pick(Activity activity, String name, int size) {
        chooseSquareImage(activity, name, size);
    }

    public static void pickSized(Activity activity, String name, int width, int height) {
        chooseImage(activity, name, width, height);
    }

    public static void pickImage(Activity caller, Activity activity, String name, int ratioX, int ratioY, int width, int height) {
        Activity host = caller != null ? caller : activity;
        fileName = name;
        aspectX = ratioX;
        aspectY = ratioY;
        outWidth = width;
        outHeight = height;
        // From API 33 on, image access needs READ_MEDIA_IMAGES; older releases use
        // READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(host, permission) != PackageManager.PERMISSION_GRANTED) {
            // The gallery is not opened here; it opens from onRequestPermissionsResult once the
            // user grants the permission.
            ActivityCompat.requestPermissions(host, new String[]{permission}, REQUEST_PERMISSION);
            return;
        }
        openGallery(host);
    }

    private static void openGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_PICK);
    }

    public static void onRequestPermissionsResult(int[] grantResults, Activity activity) {
        // A null fileName means no pick was started, so a granted permission alone does not open
        // the gallery.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && fileName != null) {
            openGallery(activity);
        }
    }

    public static void handlePermissionResult(int[] grantResults, Activity activity) {
        onRequestPermissionsResult(grantResults, activity);
    }

    /** Returns whether the result was the picker's own. */
    public static boolean handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK) {
            return false;
        }
        // A cancelled pick or an empty result still returns true, because the request code was the
        // picker's; nothing is posted.
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null || fileName == null) {
            return true;
        }
        Bitmap source = null;
        try (InputStream in = activity.getContentResolver().openInputStream(data.getData())) {
            source = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Logger.e("ImagePicker", e.getMessage());
        }
        // Both a stream error and an undecodable image leave source null, so nothing is saved or
        // posted.
        if (source == null) {
            return true;
        }
        Bitmap cropped = crop(source, aspectX, aspectY);
        // The crop already has the ratio outWidth:outHeight, up to rounding, so this scale changes
        // its size but not its shape.
        Bitmap scaled = Bitmap.createScaledBitmap(cropped, outWidth, outHeight, true);
        // The file is kept in the app's private files folder; a second pick with the same name
        // overwrites it.
        File file = new File(activity.getFilesDir(), fileName);
        if (saveBitmap(file.getAbsolutePath(), scaled)) {
            EventBus.EventMessage message = new EventBus.EventMessage(108);
            message.data = file;
            message.success = true;
            EventBus.getInstance().post(message);
        }
        return true;
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        handleActivityResult(activity, requestCode, resultCode, data);
    }

    /** Writes the bitmap as a JPEG; returns whether it was written. */
    public static boolean saveBitmap(String path, Bitmap bitmap) {
        File file = new File(path);
        File dir = file.getParentFile();
        // The result of mkdirs is not checked; if it fails, opening the stream throws and the
        // method returns false.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90; the result is whether compress wrote the image.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            Logger.e("ImagePicker", e.getMessage());
            return false;
        }
    }

    /** The largest centred part of the bitmap with the ratio x:y. */
    private static Bitmap crop(Bitmap bitmap, int x, int y) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // The products are taken in long so large sizes cannot overflow int. Example: 1000x600 at
        // 1:1 gives cw = 600 and the crop 600x600 from (200, 0).
        if ((long) w * y > (long) h * x) {
            int cw = (int) ((long) h * x / y);
            return Bitmap.createBitmap(bitmap, (w - cw) / 2, 0, cw, h);
        }
        // Example: 600x1000 at 16:9 gives ch = 600*9/16 = 337 and the crop 600x337 from (0, 331).
        // The max keeps the height at least 1 when the division rounds down to 0.
        int ch = (int) ((long) w * y / x);
        return Bitmap.createBitmap(bitmap, 0, (h - ch) / 2, w, Math.max(ch, 1));
    }
}
