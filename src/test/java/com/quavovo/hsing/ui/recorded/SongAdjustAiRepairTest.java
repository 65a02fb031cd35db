/*
 * Drives the adjust page of the playback screen for a song flagged for AI repair and checks what a
 * tap on the AI repair row does. The adjustPage helper prepares the take: it builds the song from
 * JSON, sizes the voice file, fills the static line-score cache, opens playback and switches to
 * the adjust tab. One test expects the correction dialog to open showing the take's score and to
 * close from its close button. The other expects a low-scoring take to get only a toast.
 */
package com.quavovo.hsing.ui.recorded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.TapTargets;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.dialog.PitchNewCorrectionDialog;
import com.quavovo.hsing.model.LyricObject;
import com.quavovo.hsing.model.Song;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;

import app.databinding.PitchNewCorrectionBinding;
import app.util.ApiConfig;
import audio.AuthorCallback;
import common.LyricScore;

/** The AI repair row of the playback screen's adjust page, for a song the AI can repair. */
@RunWith(RobolectricTestRunner.class)
public class SongAdjustAiRepairTest {
    @Before
    public void started() {
        // The launch state is a static field, so it is set before every test to give each one the
        // same starting value.
        HSingApplication.launchState = 1;
    }

    /** The adjust page of a take of a repairable song, sung for the given line scores. */
    private static SongAdjustFragment adjustPage(int... lineScores) throws Exception {
        // The remainder is below 1,000,000,000, so the cast to int cannot overflow, and each call
        // gets a fresh id and name.
        int id = (int) (System.nanoTime() % 1_000_000_000L);
        Song song = Song.parseToSong(new JSONObject().put("song_id", id).put("music_id", id)
                .put("song_name", "Repair " + System.nanoTime()).put("ai_repair_flag", 1).put("score_file", "score.bin"));
        try (RandomAccessFile voice = new RandomAccessFile(new File(ApiConfig.VOICE_PATH), "rw")) {
            // The voice file is created or resized to 44100 * 2 * 3 = 264600 bytes before the
            // playback screen opens.
            voice.setLength(44100L * 2 * 3);
        }
        // The score map is static and would keep lines from an earlier test, so it is emptied
        // first; then line i is keyed at i * 1000, e.g. 0 and 1000 for two scores.
        LyricScore.ScoreCache.sScoreMap.clear();
        for (int i = 0; i < lineScores.length; i++) {
            LyricScore.ScoreCache.sScoreMap.put(i * 1000L, lineScores[i]);
        }
        PlaybackActivity activity = PlaybackActivityTest.openPlayback(song);

        ViewPager2 pages = activity.findViewById(R.id.viewpager);
        CommonNavigator tabs = (CommonNavigator) ((MagicIndicator) activity.findViewById(R.id.indicator)).getNavigator();
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(0).performClick();
        // Switching pages is not immediate, so wait until page 0 is current and the repair row
        // exists in the view tree.
        assertTrue(Waits.until(() -> pages.getCurrentItem() == 0 && activity.findViewById(R.id.aiRepairLayout) != null));
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SongAdjustFragment) {
                return (SongAdjustFragment) fragment;
            }
        }
        // Reached only if no SongAdjustFragment is among the activity's fragments.
        throw new AssertionError("no adjust page");
    }

    @Test
    public void theRepairRowOpensTheCorrectionWithTheScoreOfTheTake() throws Exception {
        SongAdjustFragment page = adjustPage(50, 42);
        View row = page.requireView().findViewById(R.id.aiRepairLayout);
        assertEquals(View.VISIBLE, row.getVisibility());

        row.performClick();
        // The dialog is added by a fragment transaction and builds its view later, so wait for
        // both before reading its binding.
        assertTrue(Waits.until(() -> page.getChildFragmentManager().findFragmentByTag("PitchNewCorrectionDialog") != null
                && page.getChildFragmentManager().findFragmentByTag("PitchNewCorrectionDialog").getView() != null));
        PitchNewCorrectionDialog dialog = (PitchNewCorrectionDialog) page.getChildFragmentManager().findFragmentByTag("PitchNewCorrectionDialog");
        PitchNewCorrectionBinding binding = androidx.databinding.DataBindingUtil.getBinding(dialog.getView());
        assertNotNull(binding);
        // The expected 92 is the sum of the two line scores, 50 + 42.
        assertEquals("92", binding.scoreView.getScoreText());
        assertEquals("Sing score", binding.scoreLabel.getText().toString());

        // A finger on the close button closes the card.
        TapTargets.touchCentre((ViewGroup) dialog.getView(), binding.closeButton);
        // After the touch, no fragment remains under the dialog's tag.
        assertNull(page.getChildFragmentManager().findFragmentByTag("PitchNewCorrectionDialog"));
    }

    @Test
    public void aTakeGradedEIsNotRepaired() throws Exception {
        // Line scores of 20 and 10 are expected to grade the take E.
        SongAdjustFragment page = adjustPage(20, 10);
        page.requireView().findViewById(R.id.aiRepairLayout).performClick();
        // Run the main looper's pending work so the toast and any fragment transaction have
        // happened before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals("AI repair isn't available for a take graded E", ShadowToast.getTextOfLatestToast());
        assertNull(page.getChildFragmentManager().findFragmentByTag("PitchNewCorrectionDialog"));
    }
}
