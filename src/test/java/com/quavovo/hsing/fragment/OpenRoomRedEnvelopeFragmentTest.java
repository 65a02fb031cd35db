/*
 * Robolectric tests for the red-envelope dialog of a K room. It is shown on a bare RoomScreen
 * while a KRoom with rid 5150 is the current room, with the user signed in on a local API server.
 * Each test stores an envelope on the server with its start and end times, its two items and its
 * list of opens. It then shows the fragment for a matching RoomRedEnvelope, usually taps the
 * cover, and checks texts, visibility and whether one view lies under another. openedListener
 * records the envelope posted with event 6137. enterRoom registers it and sets the room before the
 * screen is built, and leaveRoom undoes both.
 */
package com.quavovo.hsing.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.BasicActivity;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.model.KRoom;
import com.quavovo.hsing.model.RoomRedEnvelope;
import com.quavovo.hsing.ui.gift.GiftPopWindow;
import com.quavovo.hsing.utils.KRoomHandler;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.event.EventBus;
import app.util.UserManager;
import hsingserver.ApiServer;
import hsingserver.Backend;

/** A K room's red envelope opened from its cover: the share won, the receivers, and the gift panel it leads to. */
@RunWith(RobolectricTestRunner.class)
public class OpenRoomRedEnvelopeFragmentTest {
    /** A screen of the K room. */
    public static class RoomScreen extends BasicActivity {
        /**
         * Only sets the base layout, so the fragment has an activity and a fragment manager to
         * show in.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_base);
        }
    }

    private Backend backend;
    private Backend.Account me;
    private ActivityController<RoomScreen> controller;
    private RoomScreen screen;
    /**
     * Set by openedListener; stays null until event 6137 is posted.
     */
    private RoomRedEnvelope opened;
    /**
     * The event's data is cast to RoomRedEnvelope, so any other type of data posted under 6137
     * would throw here.
     */
    private final EventBus.EventListener openedListener = message -> opened = (RoomRedEnvelope) message.data;

    @Before
    public void enterRoom() {
        HSingApplication.launchState = 1;
        backend = ApiServer.start().backend();
        me = backend.register("+886-988" + Numbers.unique(), "pw");
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        // Starts each test from an empty UserManager; leaveRoom clears it again.
        UserManager.getInstance().clear();
        KRoom room = new KRoom();
        room.rid = 5150;
        KRoomHandler.getInstance().setCurrentRoom(room);
        // Registered before any fragment shows, so an envelope posted as soon as it opens is
        // caught.
        EventBus.getInstance().register(openedListener, 6137);
        controller = Robolectric.buildActivity(RoomScreen.class).setup();
        screen = controller.get();
    }

    @After
    public void leaveRoom() {
        EventBus.getInstance().unregister(openedListener);
        // The room's gift panel goes with its screen.
        controller.pause().stop().destroy();
        // Clears the current room, so the room of this test does not carry over into the next.
        KRoomHandler.getInstance().setCurrentRoom(null);
        UserManager.getInstance().clear();
    }

    /**
     * The server record holds two shares and two items: 3 of type 2, priced at 10 coins, and 50 of
     * type 9. Its btime and etime are Unix seconds, and opens lists earlier openers. The client
     * object carries only the id, sender, name, count and token, so times, items and opens exist
     * only on the server. A nanoTime-based id keeps records from different tests apart.
     */
    private RoomRedEnvelope envelope(long btime, long etime, JSONArray opens) throws Exception {
        String id = "p" + System.nanoTime();
        JSONArray items = new JSONArray()
                .put(new JSONObject().put("item_type", 2).put("item_num", "3").put("item_currency", "coin").put("item_price", 10))
                .put(new JSONObject().put("item_type", 9).put("item_num", "50"));
        // etime is 0 in every test here except the expired one.
        backend.list("red_envelopes").add(new JSONObject().put("id", id).put("uid", 424242).put("num", 2).put("type", 1)
                .put("authtoken", "tk").put("btime", btime).put("etime", etime).put("items", items).put("opens", opens));
        RoomRedEnvelope envelope = new RoomRedEnvelope();
        envelope.setId(id);
        envelope.setUid(424242);
        envelope.setUidName("Lan");
        envelope.setNum(2);
        envelope.setAuthtoken("tk");
        return envelope;
    }

    private OpenRoomRedEnvelopeFragment show(RoomRedEnvelope envelope) throws Exception {
        // The dialog goes on the screen's fragment manager under a fixed tag, and the helper waits
        // until its view has been created.
        OpenRoomRedEnvelopeFragment fragment = OpenRoomRedEnvelopeFragment.newInstance(envelope);
        fragment.show(screen.getSupportFragmentManager(), "OpenRoomRedEnvelopeFragment");
        assertTrue(Waits.until(() -> fragment.getView() != null));
        return fragment;
    }

    private static String text(OpenRoomRedEnvelopeFragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    private static boolean shown(OpenRoomRedEnvelopeFragment fragment, int id) {
        return fragment.getView().findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void openingTheCoverWinsTheNextShareAndListsTheReceivers() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        // Begun five seconds ago, with no opens, so the next share is open to the user.
        RoomRedEnvelope envelope = envelope(now - 5, 0, new JSONArray());
        OpenRoomRedEnvelopeFragment fragment = show(envelope);
        assertTrue(Waits.until(() -> shown(fragment, R.id.receive_hongbao)));
        assertEquals("Open", text(fragment, R.id.receive_hongbao));

        fragment.getView().findViewById(R.id.receive_hongbao).performClick();

        assertTrue(Waits.until(() -> shown(fragment, R.id.inner_gold_num_tv)));
        // The share won shows as "*3" with the price "10", both from the type-2 item.
        assertEquals("*3", text(fragment, R.id.inner_gold_num_tv));
        assertEquals("Added to your wallet", text(fragment, R.id.inner_status_tv));
        assertEquals("10", text(fragment, R.id.goldPriceTv));
        // The words under the price row show under its price, not on it.
        assertShownUnder(fragment, R.id.inner_status_tv, R.id.goldPriceTv);
        // Formatted with 2 and 1: two envelopes in total, one received so far.
        assertEquals(String.format(screen.getString(R.string.n_red_envelope_m_reveived), 2, 1), text(fragment, R.id.inner_info_tv));
        // The event carries the same object that was shown.
        assertEquals(envelope, opened);
        assertTrue(envelope.getOpened());
        // Reads the last record on the server list, the one added just above, and checks that its
        // first open is the user's.
        JSONObject open = ((JSONObject) backend.list("red_envelopes").get(backend.list("red_envelopes").size() - 1))
                .getJSONArray("opens").getJSONObject(0);
        assertEquals(me.uid, open.getInt("uid"));
    }

    @Test
    public void theAwardButtonOfAGiftWonOpensTheRoomsGiftPanel() throws Exception {
        RoomRedEnvelope envelope = envelope(System.currentTimeMillis() / 1000 - 5, 0, new JSONArray());
        OpenRoomRedEnvelopeFragment fragment = show(envelope);
        assertTrue(Waits.until(() -> shown(fragment, R.id.receive_hongbao)));
        fragment.getView().findViewById(R.id.receive_hongbao).performClick();
        assertTrue(Waits.until(() -> shown(fragment, R.id.tvToGift)));
        assertEquals("Send a gift", text(fragment, R.id.tvToGift));

        fragment.getView().findViewById(R.id.tvToGift).performClick();

        assertTrue(Waits.until(() -> ShadowDialog.getLatestDialog() instanceof GiftPopWindow));
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        assertTrue(fragment.getDialog() == null || !fragment.getDialog().isShowing());
        panel.dismiss();
    }

    @Test
    public void anEnvelopeOpenedBeforeShowsWhatItGaveWithoutASecondShare() throws Exception {
        // The user already opened it and got 50 of type 9.
        JSONArray opens = new JSONArray().put(new JSONObject().put("uid", me.uid).put("nick", "me")
                .put("item", new JSONObject().put("item_type", 9).put("item_num", "50")));
        OpenRoomRedEnvelopeFragment fragment = show(envelope(System.currentTimeMillis() / 1000 - 5, 0, opens));
        assertTrue(Waits.until(() -> shown(fragment, R.id.receive_hongbao)));

        fragment.getView().findViewById(R.id.receive_hongbao).performClick();

        // the server refuses a second open (40010) and the details show the share got the first time
        assertTrue(Waits.until(() -> shown(fragment, R.id.inner_gold_num_tv)));
        assertEquals("50", text(fragment, R.id.inner_gold_num_tv));
        // The earlier open counts as the one received, so the count still reads 2 and 1.
        assertEquals(String.format(screen.getString(R.string.n_red_envelope_m_reveived), 2, 1), text(fragment, R.id.inner_info_tv));
    }

    @Test
    public void anEnvelopeNotYetDueIsToOpenLater() throws Exception {
        // btime is ten minutes ahead, so the cover offers no open button.
        OpenRoomRedEnvelopeFragment fragment = show(envelope(System.currentTimeMillis() / 1000 + 600, 0, new JSONArray()));

        assertTrue(Waits.until(() -> shown(fragment, R.id.later_tv)));
        assertEquals("Come back later to open it", text(fragment, R.id.later_tv));
        assertEquals("See who got one", text(fragment, R.id.view_details));
        assertTrue(!shown(fragment, R.id.receive_hongbao));
        // The details link shows under the word, not on it.
        assertShownUnder(fragment, R.id.view_details, R.id.later_tv);
        // Waits until Waits reports no calls running, so none is still in progress after this
        // test.
        assertTrue(Waits.until(() -> Waits.callsRunning() == 0));
    }

    @Test
    public void anExpiredEnvelopeSaysSoWhenOpened() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        // Begun ten minutes ago and ended one minute ago.
        OpenRoomRedEnvelopeFragment fragment = show(envelope(now - 600, now - 60, new JSONArray()));
        assertTrue(Waits.until(() -> shown(fragment, R.id.receive_hongbao)));

        fragment.getView().findViewById(R.id.receive_hongbao).performClick();

        assertTrue(Waits.until(() -> shown(fragment, R.id.inner_tips_tv)));
        assertEquals(screen.getString(R.string.red_envelope_has_expired), text(fragment, R.id.inner_tips_tv));
        // The count of envelopes taken shows under the word, not on it.
        assertShownUnder(fragment, R.id.inner_info_tv, R.id.inner_tips_tv);
        assertTrue(Waits.until(() -> Waits.callsRunning() == 0));
    }

    @Test
    public void theLastShareSaysHowSoonAllWereTaken() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        // Kai took one share two seconds ago, so the user's open takes the last one of the two.
        JSONArray opens = new JSONArray().put(new JSONObject().put("uid", 1).put("nick", "Kai").put("time", now - 2)
                .put("item", new JSONObject().put("item_type", 9).put("item_num", "50")));
        OpenRoomRedEnvelopeFragment fragment = show(envelope(now - 5, 0, opens));
        assertTrue(Waits.until(() -> shown(fragment, R.id.receive_hongbao)));

        fragment.getView().findViewById(R.id.receive_hongbao).performClick();

        assertTrue(Waits.until(() -> text(fragment, R.id.inner_info_tv).startsWith("2 red envelopes, all")));
        // With btime five seconds back, any single-digit time from 4 to 9 seconds is accepted.
        assertTrue(text(fragment, R.id.inner_info_tv), text(fragment, R.id.inner_info_tv).matches("2 red envelopes, all received in [4-9]s"));
        assertTrue(Waits.until(() -> Waits.callsRunning() == 0));
    }

    @Test
    public void anEnvelopeOthersTookToTheLastSaysSo() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        JSONObject item = new JSONObject().put("item_type", 9).put("item_num", "50");
        // Kai and Mo have already taken both shares of two.
        JSONArray opens = new JSONArray().put(new JSONObject().put("uid", 1).put("nick", "Kai").put("time", now - 2).put("item", item))
                .put(new JSONObject().put("uid", 2).put("nick", "Mo").put("time", now - 1).put("item", item));
        OpenRoomRedEnvelopeFragment fragment = show(envelope(now - 5, 0, opens));
        assertTrue(Waits.until(() -> shown(fragment, R.id.receive_hongbao)));

        fragment.getView().findViewById(R.id.receive_hongbao).performClick();

        assertTrue(Waits.until(() -> shown(fragment, R.id.inner_tips_tv)));
        assertEquals("All the red envelopes have been taken", text(fragment, R.id.inner_tips_tv));
        assertTrue(Waits.until(() -> Waits.callsRunning() == 0));
    }

    @Test
    public void anEnvelopeMarkedOpenedWithoutAShareSaysNoneWasGot() throws Exception {
        RoomRedEnvelope envelope = envelope(System.currentTimeMillis() / 1000 - 5, 0, new JSONArray());
        // Left on its "later" state before, it goes straight to the details.
        envelope.setOpened(true);
        OpenRoomRedEnvelopeFragment fragment = show(envelope);

        assertTrue(Waits.until(() -> shown(fragment, R.id.inner_tips_tv)));
        assertEquals("You have not received one", text(fragment, R.id.inner_tips_tv));
        assertTrue(Waits.until(() -> Waits.callsRunning() == 0));
    }

    /** On a 1080 x 1920 page the view shows with its top at or below the word's bottom. */
    private static void assertShownUnder(OpenRoomRedEnvelopeFragment fragment, int id, int wordId) {
        // Measured at exactly 1080 × 1920 and laid out, so getTop and getBottom have values to
        // compare.
        View page = fragment.getView();
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        assertTrue(shown(fragment, id));
        int wordBottom = page.findViewById(wordId).getBottom();
        int top = page.findViewById(id).getTop();
        // Compares the view's top with the word's bottom: a bottom of 600 with a top of 640
        // passes, while a top of 580 fails with "580 < 600".
        assertTrue(top + " < " + wordBottom, top >= wordBottom);
    }
}
