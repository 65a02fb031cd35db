/*
 * Checks the crop screen under Robolectric's native graphics, so bitmaps are actually encoded and
 * decoded. The first test writes a 40x30 PNG to the cache directory and opens the screen on its
 * file Uri, with cut_w, cut_h and output extras. It waits until the crop view holds a bitmap, then
 * picks the done menu item. It expects RESULT_OK, a finishing screen and a decodable file at the
 * output path. The second test opens a Uri with no file behind it and expects the screen to finish
 * with the error string toasted.
 */
package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.views.PhotoCropView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Cropping a picture: the crop is written as a JPEG to the path the caller gave. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoCropActivityTest {
    /** The app has started normally (StartActivity), so screens open instead of restarting it. */
    @Before
    public void started() {
        HSingApplication.launchState = 1;
    }


    @Test
    public void theCropIsSavedToTheOutputPath() throws Exception {
        File source = new File(HSingApplication.getInstance().getCacheDir(), "source.png");
        try (FileOutputStream out = new FileOutputStream(source)) {
            // A blank bitmap is enough, since only a file BitmapFactory can read is needed.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File output = new File(HSingApplication.getInstance().getCacheDir(), "crop.jpg");
        // cut_w and cut_h are 400 and 300, ten times the source's 40x30 sides, so the 4:3 shape is
        // kept.
        Intent intent = new Intent().setData(Uri.fromFile(source)).putExtra("cut_w", 400).putExtra("cut_h", 300)
                .putExtra("output", output.getPath());
        PhotoCropActivity activity = Robolectric.buildActivity(PhotoCropActivity.class, intent).setup().get();
        PhotoCropView crop = activity.findViewById(R.id.photo_crop_view);
        // Done is picked only after the crop view has a bitmap to hand over.
        assertTrue(Waits.until(() -> crop.getCroppedBitmap() != null));

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.done_menu_id));

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        // decodeFile returns null for a missing or unreadable file, so a non-null result means a
        // readable image was written at the output path.
        assertTrue(BitmapFactory.decodeFile(output.getPath()) != null);
    }

    @Test
    public void anUnreadablePictureClosesTheScreen() throws Exception {
        Intent intent = new Intent().setData(Uri.fromFile(new File("/no/such/picture.png")));
        PhotoCropActivity activity = Robolectric.buildActivity(PhotoCropActivity.class, intent).setup().get();
        // The screen is given time to finish on its own after failing to read the picture.
        assertTrue(Waits.until(activity::isFinishing));
        assertEquals(HSingApplication.getResString(R.string.error), ShadowToast.getTextOfLatestToast());
    }
}
