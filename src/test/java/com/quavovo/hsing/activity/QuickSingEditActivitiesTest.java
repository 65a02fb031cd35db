package com.quavovo.hsing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.Song;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The quick-sing edit screens after a recording: its score and grade, and the checks before publishing. */
@RunWith(RobolectricTestRunner.class)
public class QuickSingEditActivitiesTest {
    /** The app has started normally (StartActivity), so screens open instead of restarting it. */
    @Before
    public void started() {
        HSingApplication.launchState = 1;
        HSingApplication.sPublishingId = 0;
    }

    private static Intent recorded(int score) {
        Song song = new Song();
        song.SongName = "Moon River";
        return new Intent().putExtra(QuickSingActivity.EXTRA_SONG, song).putExtra(QuickSingActivity.EXTRA_SCORE, score);
    }

    @Test
    public void theMusicEditShowsTheScoreAndAsksForATemplateBeforePublishing() {
        QuickSingMusicEditActivity activity = Robolectric.buildActivity(QuickSingMusicEditActivity.class, recorded(92)).setup().get();

        assertEquals("SS", ((TextView) activity.findViewById(R.id.scoreLevel)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.scoreText)).getText().toString().startsWith("92"));
        activity.findViewById(R.id.publish).performClick();
        assertEquals(activity.getString(R.string.please_select_template), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGradeEScoreCannotBePublished() {
        QuickSingMusicEditActivity activity = Robolectric.buildActivity(QuickSingMusicEditActivity.class, recorded(10)).setup().get();

        activity.findViewById(R.id.publish).performClick();
        assertEquals(activity.getString(R.string.too_low_to_publish), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anotherWorkStillPublishingHoldsTheMusicBack() {
        QuickSingMusicEditActivity activity = Robolectric.buildActivity(QuickSingMusicEditActivity.class, recorded(92)).setup().get();
        HSingApplication.sPublishingId = 7;
        try {
            activity.findViewById(R.id.publish).performClick();
            assertEquals(activity.getString(R.string.works_currently_being_published_please_wait), ShadowToast.getTextOfLatestToast());
        } finally {
            HSingApplication.sPublishingId = 0;
        }
    }

    @Test
    public void theMvEditShowsTheScoreAndAsksForATemplateBeforePublishing() {
        QuickSingMvEditActivity activity = Robolectric.buildActivity(QuickSingMvEditActivity.class, recorded(92)).setup().get();

        assertEquals("SS", ((TextView) activity.findViewById(R.id.level)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.score)).getText().toString().startsWith("92"));
        activity.findViewById(R.id.publish).performClick();
        assertEquals(activity.getString(R.string.please_select_template), ShadowToast.getTextOfLatestToast());
    }
}
