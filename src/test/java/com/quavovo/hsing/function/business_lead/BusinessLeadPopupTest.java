/*
 * Robolectric tests of the lead pop-up on the main screen. setUp logs in a fresh account, both on
 * the application and in SessionStore, registers a second singer, puts exactly one lead config of
 * type 1 and scene 1 on the backend and adds a work by that singer. Each test either keeps that
 * config or replaces it with another type, opens MainActivity and polls until a LeadPopup shows,
 * then reads its lead and texts. tearDown clears the lead config so later tests see no lead.
 */
package com.quavovo.hsing.function.business_lead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.quavovo.hsing.activity.Waits.until;

import android.widget.PopupWindow;
import android.widget.TextView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.MainActivity;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.function.business_lead.model.ChorusLead;
import com.quavovo.hsing.function.business_lead.model.WorksLead;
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
import hsingserver.SyvaviaRooms;
import leadpopup.LeadPopup;
import hsingserver.Backend;
import session.SessionStore;

/** The business-lead pop-up of the main screen: the lead that the server's settings ask for, over the recommend page. */
@RunWith(RobolectricTestRunner.class)
public class BusinessLeadPopupTest {
    private ActivityController<MainActivity> controller;
    /**
     * The other account that the leads point to, whose works and rooms the tests set up.
     */
    private Backend.Account singer;

    @Before
    public void setUp() throws Exception {
        // The app has started normally (StartActivity), so screens open instead of restarting it.
        HSingApplication.launchState = 1;
        Backend backend = ApiServer.start().backend();
        Backend.Account me = backend.register("+886-988" + Numbers.unique(), "pw");
        // Numbers.unique keeps each registration's number distinct.
        singer = backend.register("+886-989" + Numbers.unique(), "pw");
        singer.nickname = "Mia";
        HSingApplication app = HSingApplication.getInstance();
        app.uid = me.uid;
        app.token = backend.openSession(me);
        // The login is also saved to SessionStore, alongside the uid and token on the application.
        SessionStore.getInstance(app).saveLogin(new GTAccount(me.number, me.passwd), app.uid, app.token);
        // Clearing first leaves this config as the only one.
        backend.list("lead_config").clear();
        backend.list("lead_config").add(new JSONObject().put("type", 1).put("scene", 1).put("lead_time", 0));
        // The work the song lead should show: sid 7, titled Moon River, not a chorus.
        backend.list("works").add(new JSONObject().put("uid", singer.uid).put("sid", 7).put("song_name", "Moon River").put("chorus", false));
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // setUp's backend is a local variable, so the list is cleared through
        // ApiServer.start().backend(), which these tests treat as the same backend.
        ApiServer.start().backend().list("lead_config").clear();
    }

    @Test
    public void aSongLeadPopsUpOverTheRecommendPageWithTheNewestWorkOfAnotherSinger() throws Exception {
        LeadPopup popup = openMainScreenUntilTheLeadPops();
        // The cast fails if the pop-up carries a lead of another type.
        WorksLead lead = (WorksLead) popup.getLead();
        assertEquals(7, lead.getSid());
        assertEquals("Moon River", ((TextView) popup.getContentView().findViewById(R.id.songName)).getText().toString());
    }

    @Test
    public void aChorusStartedThroughTheAppIsLedToByItsWorkId() throws Exception {
        Backend backend = ApiServer.start().backend();
        backend.list("lead_config").clear();
        // Replaces setUp's config with type 6, the chorus lead.
        backend.list("lead_config").add(new JSONObject().put("type", 6).put("scene", 1).put("lead_time", 0));
        // As Works.publish keeps it: the work's id, and mode 2 for a chorus started.
        int id = (int) (System.nanoTime() % 100000) + 5000;
        JSONObject work = new JSONObject().put("id", id).put("uid", singer.uid).put("song_id", 31).put("mode", 2);
        backend.list("works").add(work);
        LeadPopup popup = openMainScreenUntilTheLeadPops();
        // The chorus lead's sid is the work's id, not its song_id of 31.
        assertEquals(id, ((ChorusLead) popup.getLead()).getSid());
        // Outstanding calls finish before the work is removed from the shared list.
        assertTrue(until(() -> Waits.callsRunning() == 0));
        backend.list("works").remove(work);
    }

    @Test
    public void aVoiceGameLeadAsksToJoinInWords() throws Exception {
        ApiServer.start().backend().list("lead_config").clear();
        ApiServer.start().backend().list("lead_config").add(new JSONObject().put("type", 8).put("scene", 1).put("lead_time", 0));
        // The singer enters a room so the voice-game lead has a game to offer; the finally block
        // makes the singer leave even if the check fails.
        SyvaviaRooms.get().enter(singer.uid, 0, null);
        try {
            LeadPopup popup = openMainScreenUntilTheLeadPops();
            // The button text must begin with "Join the game".
            assertTrue(((TextView) popup.getContentView().findViewById(R.id.btn)).getText().toString().startsWith("Join the game"));
        } finally {
            SyvaviaRooms.get().leave(singer.uid);
        }
    }

    /** Opens the main screen and waits until the lead pop-up shows over it. */
    private LeadPopup openMainScreenUntilTheLeadPops() throws InterruptedException {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        PopupWindow popup = null;
        // Up to 500 rounds; each advances the main looper's clock 20ms and runs due tasks, while
        // the real 20ms sleep lets the server's answers arrive on other threads.
        for (int i = 0; i < 500 && !(popup instanceof LeadPopup); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
            popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        }
        // Fails unless a LeadPopup was found and is showing.
        assertTrue(popup instanceof LeadPopup && popup.isShowing());
        return (LeadPopup) popup;
    }
}
