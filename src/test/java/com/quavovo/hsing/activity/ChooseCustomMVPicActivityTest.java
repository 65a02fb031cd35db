/*
 * Gives Robolectric's media retriever a four-second video with a frame at each second, opens the
 * MV cover picker on it, and taps the third frame. The picker is expected to finish at once with
 * RESULT_OK and a non-empty cover file named after the time extra. The same timeSpan names both
 * the ".mv" path and the expected ".jpg" file.
 */
package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.quavovo.hsing.HSingApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import app.util.ApiConfig;

/** The cover picker that the upload page opens on an MV work: the frame tapped becomes the work's cover file. */
@RunWith(RobolectricTestRunner.class)
public class ChooseCustomMVPicActivityTest {

    @Test
    public void theFrameTappedComesBackAsTheCoverFile() throws Exception {
        HSingApplication.launchState = 1;
        // nanoTime gives each run its own file names, so a cover file from an earlier run cannot
        // pass the check.
        String timeSpan = String.valueOf(System.nanoTime());
        String path = new File(ApiConfig.mvDir, timeSpan + ".mv").getPath();
        // The video (a device's decoder): 4 s long, a frame each second.
        DataSource video = DataSource.toDataSource(HSingApplication.getContext(), Uri.parse(path));
        // The retriever shadow answers only for data sources registered this way, so the picker's
        // path and this DataSource must be the same URI.
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        for (int s = 0; s < 4; s++) {
            // Frames are keyed in microseconds, so s * 1000000 places them at 0, 1, 2 and 3
            // seconds; their widths of 16 to 19 pixels make each bitmap different.
            ShadowMediaMetadataRetriever.addFrame(video, s * 1000000L, Bitmap.createBitmap(16 + s, 9, Bitmap.Config.ARGB_8888));
        }
        Intent intent = new Intent(HSingApplication.getContext(), ChooseCustomMVPicActivity.class)
                .putExtra("uri", path).putExtra("time", timeSpan);
        ChooseCustomMVPicActivity activity = Robolectric.buildActivity(ChooseCustomMVPicActivity.class, intent).setup().get();

        // The frames sit in the first child of the screen's ScrollView, one view per frame, which
        // gives four children for the four seconds.
        LinearLayout frames = (LinearLayout) ShownTexts.find(activity.getWindow().getDecorView(), ScrollView.class).getChildAt(0);
        assertEquals(4, frames.getChildCount());
        frames.getChildAt(2).performClick();

        // Checked straight after the click with no waiting, so the cover is written and the result
        // is set within the click itself.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        File cover = new File(shadowOf(activity).getResultIntent().getStringExtra("file"));
        // The returned path ends in the time extra plus ".jpg", and its length must be above zero,
        // so a file was written.
        assertEquals(timeSpan + ".jpg", cover.getName());
        assertTrue(cover.length() > 0);
    }
}
