/*
 * Drives the edit screen after a rank challenge with a score of 92 and checks the result dialog it
 * opens. The score title is checked first, before anything loads. Once the result has loaded from
 * a local test backend, the test checks the rank message and the backend's record of the entry. A
 * session is opened first so the dialog's request carries the new account's uid and token. The
 * screen controller is kept in a field so close can tear it down after the test.
 */
package com.quavovo.hsing.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.databinding.DataBindingUtil;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.QuickSingActivity;
import com.quavovo.hsing.activity.QuickSingMusicEditActivity;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.model.Song;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import databinding.ChallengerResultBinding;
import hsingserver.ApiServer;
import hsingserver.Backend;

/** The result of a rank challenge (a song sung for the song's rank, with no rival): the score, and the rank that it won. */
@RunWith(RobolectricTestRunner.class)
public class ChallengerRankResultDialogTest {
    private ActivityController<QuickSingMusicEditActivity> screen;

    @After
    public void close() {
        screen.pause().stop().destroy();
    }

    @Test
    public void aRankChallengeShowsTheScoreAndTheRankWon() throws Exception {
        HSingApplication.launchState = 1;
        Backend backend = ApiServer.start().backend();
        Backend.Account me = backend.register("+886-948" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        Song song = new Song();
        song.SongName = "Moon River";
        // The music id follows the clock, so the rival list keyed on it in the backend is seldom
        // shared with another run.
        song.musicId = 850000 + (int) (System.nanoTime() % 10000);

        // The boolean extra marks a rank challenge; no rival is passed, unlike a challenge against
        // a rival.
        screen = Robolectric.buildActivity(QuickSingMusicEditActivity.class, new Intent().putExtra(QuickSingActivity.EXTRA_SONG, song)
                .putExtra(QuickSingActivity.EXTRA_SCORE, 92).putExtra("extra_hsing_challenger_rank", true)).setup();
        ChallengerResultDialog dialog = (ChallengerResultDialog) screen.get().getSupportFragmentManager().findFragmentByTag("ChallengerResultDialog");
        ChallengerResultBinding binding = DataBindingUtil.getBinding(dialog.requireView());
        // The score title is filled from the intent's score of 92, so it is checked before waiting
        // for the result.
        assertEquals(HSingApplication.getInstance().getString(R.string.challenger_result_title_d, 92), binding.noOpponentScoreTitle.getText().toString());

        assertTrue(Waits.until(dialog::isResultLoaded));
        assertEquals(HSingApplication.getInstance().getString(R.string.challenger_rank_succ), binding.noOpponentRankTitle.getText().toString());
        // After loading, the song's rival list starts with this account's entry, so the score was
        // recorded at the top of the song's rank.
        assertEquals(me.uid, ((JSONObject) backend.list("challenge_rivals:" + song.musicId).get(0)).getJSONObject("user_info").getInt("uid"));
    }
}
