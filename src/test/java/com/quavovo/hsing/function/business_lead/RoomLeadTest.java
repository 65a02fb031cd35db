/*
 * Checks that the main screen turns one lead_config entry into the matching lead, either as a
 * LeadPopup or as the live page's lead bar, against the local backend that ApiServer starts. setUp
 * signs in a freshly registered account by putting its uid and token into the application and the
 * session store, and empties lead_config. Each test then seeds K rooms, a live, voice-game rooms
 * or recent games, adds one config entry with lead_time 0, builds MainActivity and polls with
 * Waits.until until the lead shows. tearDown closes the activity first and then undoes what the
 * test recorded in rid, anchor, players and gamers.
 */
package com.quavovo.hsing.function.business_lead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.BottomTabs;
import com.quavovo.hsing.activity.MainActivity;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.ShownTexts;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.function.business_lead.model.GameLead;
import com.quavovo.hsing.function.business_lead.model.KtvLead;
import com.quavovo.hsing.function.business_lead.model.SyvaviaLead;
import com.quavovo.hsing.function.business_lead.weidge.BusinessLeadLive;
import com.quavovo.hsing.model.GTAccount;
import com.quavovo.hsing.room.live.LiveRoomWrapperActivity;
import com.quavovo.hsing.room.syvavia.act.SyvaviaActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.util.DimenUtils;
import hsingserver.ApiServer;
import hsingserver.Backend;
import hsingserver.KRooms;
import hsingserver.LiveRooms;
import hsingserver.SyvaviaRooms;
import leadpopup.LeadPopup;
import session.SessionStore;

/**
 * The room and game leads of the main screen: a K room, a live (the live page's lead bar, whose
 * tap enters it), a voice game and a game, taken from what is open or played now.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomLeadTest {

    /**
     * The shared backend, whose named lists the tests fill and clear directly in place of
     * server-side data.
     */
    private Backend backend;
    /**
     * Id of the K room a test opened. It stays 0 when no room was made, and tearDown uses that to
     * skip its leave calls.
     */
    private int rid;
    /**
     * Uid of the anchor whose live was created. A value of 0 means tearDown has no live to finish.
     */
    private int anchor;
    /**
     * Uids entered into voice-game rooms. tearDown makes each one leave.
     */
    private final java.util.List<Integer> players = new java.util.ArrayList<>();
    /**
     * Accounts given a recent game. tearDown clears each one's recent_games list.
     */
    private final java.util.List<Integer> gamers = new java.util.ArrayList<>();
    /**
     * Kept in a field so tearDown can close the activity even when an assertion failed.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        HSingApplication.launchState = 1;
        backend = ApiServer.start().backend();
        // Numbers.unique makes the phone number new on each run, so registering never collides
        // with an earlier account.
        Backend.Account me = backend.register("+886-977" + Numbers.unique(), "pw");
        HSingApplication app = HSingApplication.getInstance();
        app.uid = me.uid;
        app.token = backend.openSession(me);
        // Stores the same uid and token in the session store, so the stored login agrees with the
        // application fields.
        SessionStore.getInstance(app).saveLogin(new GTAccount(me.number, me.passwd), app.uid, app.token);
        // Emptied before the test so the only lead configured is the one the test itself adds.
        backend.list("lead_config").clear();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Runs before the backend cleanup so the closed screen does not load anything while
            // the data is being removed.
            controller.pause().stop().destroy();
        }
        backend.list("lead_config").clear();
        // Uids rid to rid+19 cover the largest room made here: the host and 19 guests.
        for (int i = 0; rid != 0 && i < 20; i++) {
            KRooms.get().leave(rid, rid + i);
        }
        if (anchor != 0) {
            LiveRooms.get().finishLive(anchor, System.currentTimeMillis());
        }
        for (int uid : gamers) {
            backend.list("recent_games:" + uid).clear();
        }
        for (int uid : players) {
            try {
                SyvaviaRooms.get().leave(uid);
            } catch (org.json.JSONException e) {
                // Rethrown unchecked because tearDown declares no checked exceptions.
                throw new IllegalStateException(e);
            }
        }
    }

    @Test
    public void aKtvLeadPopsUpWithTheHostAndUsersOfTheBusiestKRoom() throws Exception {
        // Keeps the last 8 digits of nanoTime and adds 200000000, so K room ids fall in their own
        // range. For example, a nanoTime of 12345678901234 gives rid 278901234.
        rid = (int) (System.nanoTime() % 100000000) + 200000000;
        // The host joins first, with a uid equal to the room id and the nick "Kai" that the lead
        // must report.
        KRooms.get().join(rid, rid, "Kai", "kai.png", "");
        for (int i = 1; i < 20; i++) {
            KRooms.get().join(rid, rid + i, "guest" + i, "g" + i + ".png", "");
        }
        // The test expects an entry with type 3 and scene 1 to produce a KtvLead popup.
        backend.list("lead_config").add(new JSONObject().put("type", 3).put("scene", 1).put("lead_time", 0));

        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // A one-element array lets the polling lambda hand the popup it found back to the test.
        PopupWindow[] popup = new PopupWindow[1];
        assertTrue(Waits.until(() -> {
            // Re-read on every poll because the lead popup may open after other popup windows.
            popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup[0] instanceof LeadPopup && popup[0].isShowing();
        }));
        KtvLead lead = (KtvLead) ((LeadPopup) popup[0]).getLead();
        assertEquals("Kai", lead.getNick());
        assertEquals(20, lead.getUsers().size());
        // The title is built from the host's nick.
        assertEquals("Kai is singing in a K room", ((TextView) popup[0].getContentView().findViewById(R.id.title)).getText().toString());
        assertEquals(20, ((ViewGroup) popup[0].getContentView().findViewById(R.id.avatars)).getChildCount());
    }

    @Test
    public void aKtvLeadsButtonEntersTheBusiestKRoom() throws Exception {
        rid = (int) (System.nanoTime() % 100000000) + 200000000;
        // Three guests and no named host, so this test is only about where the button leads.
        for (int i = 0; i < 3; i++) {
            KRooms.get().join(rid, rid + i, "guest" + i, "g" + i + ".png", "");
        }
        backend.list("lead_config").add(new JSONObject().put("type", 3).put("scene", 1).put("lead_time", 0));
        int[] entered = new int[1];
        // Records the K room id from the event's Bundle extra, which is how entering a room
        // reaches this test.
        app.event.EventBus.EventListener enter = message -> entered[0] = ((android.os.Bundle) message.extra).getInt("extra_kroom_id");
        // Registered before the activity is built, so the event posted by the button click cannot
        // be missed.
        app.event.EventBus.getInstance().register(enter, 6601);

        controller = Robolectric.buildActivity(MainActivity.class).setup();
        PopupWindow[] popup = new PopupWindow[1];
        assertTrue(Waits.until(() -> {
            popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup[0] instanceof LeadPopup && popup[0].isShowing();
        }));
        popup[0].getContentView().findViewById(R.id.btn).performClick();
        Waits.until(() -> entered[0] != 0);
        // Unregistered before the assertion, so a failure does not leave this listener on the
        // shared event bus.
        app.event.EventBus.getInstance().unregister(enter);
        assertEquals(rid, entered[0]);
    }

    @Test
    public void theLivePageShowsALiveLeadNamingTheNewestAnchorOnAirAndATapEntersTheLive() throws Exception {
        // Anchor uids use the 300000000 range, so they stay apart from K room users.
        anchor = (int) (System.nanoTime() % 100000000) + 300000000;
        LiveRooms.get().profile(anchor, "Lia", "lia.png");
        LiveRooms.get().createLive(anchor, "evening songs", "cover.png", 0, "", System.currentTimeMillis());
        // The test expects an entry with type 5 and scene 3 to put a live lead on the live page,
        // not in a popup.
        backend.list("lead_config").add(new JSONObject().put("type", 5).put("scene", 3).put("lead_time", 0));

        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Switches to the tab that holds the live page, where the lead bar is shown.
        BottomTabs.tap(activity, 1);
        BusinessLeadLive[] bar = new BusinessLeadLive[1];
        // The search of the decor view is repeated until the bar exists and has received its lead.
        assertTrue(Waits.until(() -> (bar[0] = ShownTexts.find(activity.getWindow().getDecorView(), BusinessLeadLive.class)) != null
                && bar[0].getLead() != null));
        assertEquals(anchor, bar[0].getLead().getUid());
        assertEquals("lia.png", bar[0].getLead().getHeadImg());
        // The bar's gradient shows round the avatar: the avatar sits 5dp inside it on each side.
        assertTrue(Waits.until(() -> bar[0].getWidth() > 0));
        View avatar = bar[0].getBinding().avatar;
        int[] barAt = new int[2];
        int[] avatarAt = new int[2];
        bar[0].getLocationOnScreen(barAt);
        avatar.getLocationOnScreen(avatarAt);
        // At a density of 2, dp2px(5) is 10 px, so the avatar must sit 10 px right of the bar's
        // left edge.
        assertEquals(DimenUtils.dp2px(5), avatarAt[0] - barAt[0]);
        assertEquals(DimenUtils.dp2px(5), avatarAt[1] - barAt[1]);
        // With 5dp above and 5dp below, an 80 px avatar at a density of 2 makes a bar 100 px high.
        assertEquals(avatar.getHeight() + DimenUtils.dp2px(10), bar[0].getHeight());

        bar[0].performClick();
        Intent next;
        // Drains the started intents, skipping those for other screens, until the live room's
        // intent is found or none are left. The loop body is empty on purpose.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null
                && !LiveRoomWrapperActivity.class.getName().equals(next.getComponent().getClassName())) {
        }
        // A null here means no started intent targeted LiveRoomWrapperActivity.
        assertNotNull(next);
        assertEquals(anchor, next.getIntExtra("extra_anchor_uid", 0));
    }

    @Test
    public void aVoiceGameLeadShowsOneAvatarForEachPlayerOfTheFullestGameRoomAndOpensARoom() throws Exception {
        SyvaviaRooms.Room room = null;
        // Keeps adding players to one room until it holds SEATS players. Adding i keeps uids
        // distinct even if nanoTime repeats.
        for (int i = 0; room == null || room.players.size() < SyvaviaRooms.SEATS; i++) {
            int uid = (int) (System.nanoTime() % 100000000) + 400000000 + i;
            players.add(uid);
            // The first entry passes room id 0, and every later one passes that room's id, so all
            // players share one room.
            room = SyvaviaRooms.get().enter(uid, room == null ? 0 : room.id, null);
        }
        // The test expects an entry with type 8 and scene 1 to produce a SyvaviaLead popup.
        backend.list("lead_config").add(new JSONObject().put("type", 8).put("scene", 1).put("lead_time", 0));

        controller = Robolectric.buildActivity(MainActivity.class).setup();
        PopupWindow[] popup = new PopupWindow[1];
        assertTrue(Waits.until(() -> {
            popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup[0] instanceof LeadPopup && popup[0].isShowing();
        }));
        // One head image per seat, because the room was filled to SEATS.
        assertEquals(SyvaviaRooms.SEATS, ((SyvaviaLead) ((LeadPopup) popup[0]).getLead()).getHeadImgs().size());
        assertEquals(SyvaviaRooms.SEATS, ((ViewGroup) popup[0].getContentView().findViewById(R.id.avatars)).getChildCount());

        // Its button opens a voice-game room.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Clicked only after RECORD_AUDIO was granted just above, so the tap can go on to open the
        // room.
        popup[0].getContentView().findViewById(R.id.btn).performClick();
        assertTrue(Waits.until(() -> {
            // Each poll takes the next started intent, so the wait succeeds once a SyvaviaActivity
            // intent comes up.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && SyvaviaActivity.class.getName().equals(next.getComponent().getClassName());
        }));
    }

    @Test
    public void aGameLeadNamesTheGameThatMostUsersPlayedLastWithItsPlayers() throws Exception {
        // Game ids use the 500000000 range, apart from room and anchor ids.
        int game = (int) (System.nanoTime() % 100000000) + 500000000;
        // Twelve fresh accounts each have this game as their recent game, which makes it the game
        // most users played last.
        for (int i = 0; i < 12; i++) {
            Backend.Account gamer = backend.register("+886-900" + Numbers.unique(), "pw");
            gamers.add(gamer.uid);
            backend.list("recent_games:" + gamer.uid).add(new JSONObject().put("game_id", game).put("name", "Doll Catcher").put("cover", "doll.png"));
        }
        // The test expects an entry with type 2 and scene 1 to produce a GameLead popup.
        backend.list("lead_config").add(new JSONObject().put("type", 2).put("scene", 1).put("lead_time", 0));

        controller = Robolectric.buildActivity(MainActivity.class).setup();
        PopupWindow[] popup = new PopupWindow[1];
        assertTrue(Waits.until(() -> {
            popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup[0] instanceof LeadPopup && popup[0].isShowing();
        }));
        GameLead lead = (GameLead) ((LeadPopup) popup[0]).getLead();
        assertEquals("doll.png", lead.getIcon());
        // Every one of the 12 accounts appears as a player of the game.
        assertEquals(12, lead.getUsers().size());
        // Only checks that the title contains the game's name, not the full wording.
        assertTrue(((TextView) popup[0].getContentView().findViewById(R.id.title)).getText().toString().contains("Doll Catcher"));
    }
}
