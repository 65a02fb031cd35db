/*
 * Robolectric test of the challenge lead on the main screen. setUp logs in a fresh account and
 * leaves the backend with one lead config of type 7, one challenge song and two rivals on it. The
 * test polls for the LeadPopup, checks that it shows the rank 1 rival's nick and score and the
 * song's name, then presses its button and drains the started activities to find the challenge
 * screen.
 */
package com.quavovo.hsing.function.business_lead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.HSingChallengerActivity;
import com.quavovo.hsing.activity.MainActivity;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.function.business_lead.model.HsingChallengerLead;
import com.quavovo.hsing.model.GTAccount;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import hsingserver.ApiServer;
import hsingserver.Backend;
import leadpopup.LeadPopup;
import session.SessionStore;

/** The song-challenge lead of the main screen: the singer ranked first on a challenge song and the score to beat; its button opens the challenge. */
@RunWith(RobolectricTestRunner.class)
public class ChallengerLeadPopupTest {
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        HSingApplication.launchState = 1;
        Backend backend = ApiServer.start().backend();
        Backend.Account me = backend.register("+886-977" + Numbers.unique(), "pw");
        HSingApplication app = HSingApplication.getInstance();
        app.uid = me.uid;
        app.token = backend.openSession(me);
        SessionStore.getInstance(app).saveLogin(new GTAccount(me.number, me.passwd), app.uid, app.token);
        backend.list("lead_config").clear();
        backend.list("lead_config").add(new JSONObject().put("type", 7).put("scene", 1).put("lead_time", 0));
        // For example, a nanoTime ending in 4321 gives 814321 as the song's music id.
        int mid = 810000 + (int) (System.nanoTime() % 10000);
        // Clearing first leaves this as the only challenge song.
        backend.list("song_challenges").clear();
        backend.list("song_challenges").add(new JSONObject()
                .put("music_info", new JSONObject().put("music_id", mid).put("song_name", "Star Light")));
        // Rank 2 is added before rank 1, so the lead has to pick by rank rather than by list
        // order.
        for (int rank = 2; rank >= 1; rank--) {
            backend.list("challenge_rivals:" + mid).add(new JSONObject()
                    .put("song_info", new JSONObject().put("id", rank).put("score", 100 - rank))
                    .put("user_info", new JSONObject().put("uid", 500 + rank).put("nick", rank == 1 ? "Top" : "Second"))
                    .put("rank", rank));
        }
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Clears the lead config so the next test sees no lead.
        ApiServer.start().backend().list("lead_config").clear();
    }

    @Test
    public void theLeadShowsTheFirstRankedSingerOfAChallengeSong() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        PopupWindow[] popup = new PopupWindow[1];
        // Polls up to 500 rounds, advancing the main looper 20ms and sleeping 20ms of real time so
        // that server answers can arrive.
        for (int i = 0; i < 500 && !(popup[0] instanceof LeadPopup); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
            popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        }
        assertTrue(popup[0] instanceof LeadPopup && popup[0].isShowing());
        HsingChallengerLead lead = (HsingChallengerLead) ((LeadPopup) popup[0]).getLead();
        assertEquals("Top", lead.getNick());
        // 99 is the rank 1 rival's score.
        assertEquals(99, lead.getScore());
        assertEquals("Star Light", ((TextView) popup[0].getContentView().findViewById(R.id.songName)).getText().toString());
        String button = ((TextView) popup[0].getContentView().findViewById(R.id.btn)).getText().toString();
        assertTrue(button, button.startsWith("Take the challenge"));

        // Its button opens the song challenge.
        popup[0].getContentView().findViewById(R.id.btn).performClick();
        // Runs the tasks that the click posted, including starting the next screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        boolean opened = false;
        // Drains every recorded start, since the main screen may have started others earlier; it
        // is enough that one of them is the challenge screen.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            opened |= HSingChallengerActivity.class.getName().equals(next.getComponent().getClassName());
        }
        assertTrue(opened);
        // The pop-up is dismissed once its button opens the challenge.
        assertFalse(popup[0].isShowing());
    }
}
