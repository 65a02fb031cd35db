/*
 * Runs a challenge end to end against the backend from ApiServer.start(). It seeds one song
 * challenge and a rank-1 rival, opens HSingChallengerActivity, presses the challenge card's pk
 * button and runs the KMusicActivity it starts, with AudioRecorder fed a synthetic 440 Hz tone.
 * When recording finishes, the score passed to QuickSingMusicEditActivity must be above 5000, must
 * appear in its ChallengerResultDialog with rank 1, and must be stored in the server's rival entry
 * together with this user's uid. The @After hook clears the injected voice so later tests record
 * without it.
 */
package com.quavovo.hsing.ui.recorded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.HSingChallengerActivity;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.QuickSingMusicEditActivity;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.dialog.ChallengerResultDialog;
import com.quavovo.hsing.fragment.HSingChallengerFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.databinding.ChallengeOpponentBaseBinding;
import audio.AudioRecorder;
import databinding.ChallengerResultBinding;
import hsingserver.ApiServer;
import hsingserver.Backend;

/** A challenge sung from the challenge screen is scored as it is sung, and its score reaches the server and its result. */
@RunWith(RobolectricTestRunner.class)
public class KMusicChallengeTest {

    @After
    public void quiet() {
        AudioRecorder.setVoiceForTest(null);
    }

    /** A 20 ms stereo frame of a 440 Hz voice. */
    private static byte[] voice() {
        // 20 ms at 44100 Hz is 882 samples; with 2 channels and 2 bytes per 16-bit sample that
        // gives 882 × 4 = 3528 bytes.
        byte[] frame = new byte[3528];
        for (int i = 0; i < frame.length / 4; i++) {
            // Sample i falls at time i/44100 seconds. The amplitude of 8000 stays well inside the
            // signed 16-bit range.
            short s = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / 44100.0));
            // c is 0 for the left channel and 2 for the right, so both channels carry the same
            // sample.
            for (int c = 0; c < 4; c += 2) {
                // Little-endian order: the low byte comes first, then the high byte from s >> 8.
                frame[4 * i + c] = (byte) s;
                frame[4 * i + c + 1] = (byte) (s >> 8);
            }
        }
        return frame;
    }

    @Test
    public void aChallengeSungEndsInItsResultWithItsScoreOnTheServer() throws Exception {
        HSingApplication.launchState = 1;
        Backend backend = ApiServer.start().backend();
        Backend.Account me = backend.register("+886-946" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        // The id is taken from the clock, so it changes between runs, and it keys both the rival
        // list and the challenge's music.
        int mid = 830000 + (int) (System.nanoTime() % 10000);
        // The rival starts at rank 1 with a score of 1000. The assertions at the end read this
        // same list entry to see what the result wrote.
        JSONObject rival = new JSONObject().put("song_info", new JSONObject().put("id", 72).put("score", 1000))
                .put("user_info", new JSONObject().put("uid", 7002).put("nick", "Rival")).put("rank", 1)
                .put("level_info", new JSONObject().put("lv", 1).put("lv_title", "Bronze").put("lv_icon", ""));
        List<Object> rivals = backend.list("challenge_rivals:" + mid);
        rivals.add(rival);
        // Cleared first so that the only challenge the screen lists is this one.
        backend.list("song_challenges").clear();
        backend.list("song_challenges").add(new JSONObject().put("music_info", new JSONObject().put("music_id", mid)
                .put("song_id", mid).put("song_name", "Moon River").put("singer", "Ann").put("song_time", 3000))
                .put("my_info", new JSONObject().put("score", 0).put("rank", 0)).put("rival_info", rival));

        // The challenge's button opens the record screen; the user sings a note through the song.
        ActivityController<HSingChallengerActivity> screen = Robolectric.buildActivity(HSingChallengerActivity.class).setup();
        Fragment[] card = new Fragment[1];
        // Waits for the challenge fragment to have its view, because its data binding is read from
        // that view.
        assertTrue(Waits.until(() -> {
            for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
                if (f instanceof HSingChallengerFragment && f.getView() != null) {
                    card[0] = f;
                }
            }
            return card[0] != null;
        }));
        ((ChallengeOpponentBaseBinding) DataBindingUtil.getBinding(card[0].requireView())).pk.performClick();
        // The press starts the record screen instead of showing it in place, so the test takes the
        // started intent and builds that activity itself.
        Intent record = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(KMusicActivity.class.getName(), record.getComponent().getClassName());
        // Set before the record screen is built, so its recorder reads this frame as the
        // microphone input.
        AudioRecorder.setVoiceForTest(voice());
        KMusicActivity singing = Robolectric.buildActivity(KMusicActivity.class, record).setup().get();
        // untilTicking keeps time moving while it waits for the song to play to its end and the
        // screen to finish.
        assertTrue(Waits.untilTicking(singing::isFinishing));

        // The take's score goes to its edit screen, whose result asks the server.
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(QuickSingMusicEditActivity.class.getName(), edit.getComponent().getClassName());
        int score = edit.getIntExtra("extra_score", -1);
        // The score is put in the message, so a failure shows the value that was reached.
        assertTrue("score " + score, score > 5000);
        QuickSingMusicEditActivity result = Robolectric.buildActivity(QuickSingMusicEditActivity.class, edit).setup().get();
        ChallengerResultDialog dialog = (ChallengerResultDialog) result.getSupportFragmentManager().findFragmentByTag("ChallengerResultDialog");
        // The dialog loads the result from the server, so the test waits for that before reading
        // its binding.
        assertTrue(Waits.until(dialog::isResultLoaded));
        ChallengerResultBinding shown = DataBindingUtil.getBinding(dialog.requireView());
        assertTrue(shown.scoreMe.getText().toString().contains(String.valueOf(score)));
        assertEquals("Rank: 1", shown.rankMe.getText().toString());
        // Index 0, the entry seeded as rank 1, now holds this user's uid and the sung score.
        JSONObject mine = (JSONObject) rivals.get(0);
        assertEquals(me.uid, mine.getJSONObject("user_info").getInt("uid"));
        assertEquals(score, mine.getJSONObject("song_info").getInt("score"));
    }
}
