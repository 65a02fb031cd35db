/*
 * Checks which fragment QuickSingActivity hosts under the tag QuickSingFragment for each type
 * extra, and runs the record page through to the edit screen. open() builds a Song named Moon
 * River and starts the screen with the type and song extras. It keeps the activity in a static
 * field for the last test. That test writes an accompaniment file and deletes any earlier
 * recording, then waits for a new recording to grow. It taps the Done text and expects
 * QuickSingMusicEditActivity to start with the song while the record screen finishes.
 */
package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.Song;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import app.util.ApiConfig;

/** Quick sing: the song's screen holds the MV fragment for type 1 and the music fragment otherwise. */
@RunWith(RobolectricTestRunner.class)
public class QuickSingActivityTest {
    /** The app has started normally (StartActivity), so screens open instead of restarting it. */
    @Before
    public void started() {
        HSingApplication.launchState = 1;
    }

    /**
     * Static so the static open() can set it; the record test reads it afterwards for the started
     * intent and for whether the screen is finishing.
     */
    private static QuickSingActivity activity;

    private static Fragment open(int type) {
        Song song = new Song();
        song.SongName = "Moon River";
        Intent intent = new Intent().putExtra(QuickSingActivity.EXTRA_TYPE, type).putExtra(QuickSingActivity.EXTRA_SONG, song);
        activity = Robolectric.buildActivity(QuickSingActivity.class, intent).setup().get();
        // Returns null when no fragment carries that tag, in which case the callers' getClass()
        // call throws.
        return activity.getSupportFragmentManager().findFragmentByTag("QuickSingFragment");
    }

    @Test
    public void typeOneSingsToTheMv() {
        assertEquals("QuickSingMvFragment", open(1).getClass().getSimpleName());
    }

    @Test
    public void anyOtherTypeSingsToTheMusic() {
        assertEquals("QuickSingMusicFragment", open(0).getClass().getSimpleName());
    }

    /** The record page records to the song's accompaniment, and "Done" hands the recording to the edit screen. */
    @Test
    public void theRecordPageRecordsAndDoneOpensTheEditScreen() throws Exception {
        File accompaniment = new File(ApiConfig.ACCOMPANY_PCM_FILE);
        accompaniment.getParentFile().mkdirs();
        // A zero-filled accompaniment is written first; mkdirs on its parent keeps the write from
        // failing on a missing folder.
        Files.write(accompaniment.toPath(), new byte[3528 * 100]);
        File record = new File(ApiConfig.RECORD_PCM_FILE);
        // Deleted so that a length above zero can come only from this run's recording.
        record.delete();
        Fragment page = open(0);
        assertTrue(Waits.until(() -> record.length() > 0));

        ShownTexts.find(page.requireView(), activity.getString(R.string.done)).performClick();

        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuickSingMusicEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("Moon River", ((Song) edit.getSerializableExtra(QuickSingActivity.EXTRA_SONG)).SongName);
        assertTrue(activity.isFinishing());
    }
}
