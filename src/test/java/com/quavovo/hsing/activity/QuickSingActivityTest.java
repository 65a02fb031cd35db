package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.Song;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Quick sing: the song's screen holds the MV fragment for type 1 and the music fragment otherwise. */
@RunWith(RobolectricTestRunner.class)
public class QuickSingActivityTest {
    /** The app has started normally (StartActivity), so screens open instead of restarting it. */
    @Before
    public void started() {
        HSingApplication.launchState = 1;
    }

    private static Fragment open(int type) {
        Song song = new Song();
        song.SongName = "Moon River";
        Intent intent = new Intent().putExtra(QuickSingActivity.EXTRA_TYPE, type).putExtra(QuickSingActivity.EXTRA_SONG, song);
        QuickSingActivity activity = Robolectric.buildActivity(QuickSingActivity.class, intent).setup().get();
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
}
