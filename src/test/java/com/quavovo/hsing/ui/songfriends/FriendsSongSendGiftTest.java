/*
 * Robolectric tests of the gift panel on a work page, checked against an in-process backend. setUp
 * gives the current user a balance of 500 and a pack holding three of the gift Lily, priced 20,
 * and adds a work by another singer. openPanel opens the page, waits until the media service holds
 * that work's song, and opens the panel through the page's action 2. pick then selects a gift on
 * one of the panel's tabs. Tests tap send or the count list and check balances, charm, the work's
 * counters, the received records, chat messages and how the panel is laid out and drawn. The work
 * and gift JSON objects are the ones placed in the backend lists, so the backend's changes are
 * read through them.
 */
package com.quavovo.hsing.ui.songfriends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.GiftListActivity;
import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.activity.Online;
import com.quavovo.hsing.activity.ShownTexts;
import com.quavovo.hsing.activity.TapTargets;
import com.quavovo.hsing.activity.Waits;
import com.quavovo.hsing.fragment.OpenRoomRedEnvelopeFragmentTest;
import com.quavovo.hsing.model.KRoom;
import com.quavovo.hsing.model.UserInfo;
import com.quavovo.hsing.ui.gift.BatchSendDialog;
import com.quavovo.hsing.ui.gift.GiftPopWindow;
import com.quavovo.hsing.ui.gift.GiftViewPage;
import com.quavovo.hsing.views.ConfirmDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import app.util.UserManager;
import settings.SettingsManager;
import hsingserver.ApiServer;
import hsingserver.Backend;
import hsingserver.Chats;

/** A listener sends a gift from the pack to the work on its page, one or as many as picked from the count list. */
@RunWith(RobolectricTestRunner.class)
public class FriendsSongSendGiftTest {
    private Backend backend;
    private Backend.Account me;
    private Backend.Account singer;
    private JSONObject work;
    private JSONObject lily;
    private ActivityController<FriendsSongActivity> controller;

    @Before
    public void setUp() throws Exception {
        HSingApplication.launchState = 1;
        Online.set();
        backend = ApiServer.start().backend();
        me = backend.register("+886-978" + Numbers.unique(), "pw");
        // The balance is set on the backend account and mirrored into the local user info, so the
        // panel and the server start from the same 500.
        me.balance = 500;
        HSingApplication.getInstance().uid = me.uid;
        HSingApplication.getInstance().token = backend.openSession(me);
        UserInfo info = new UserInfo();
        info.uid = me.uid;
        info.balance = me.balance;
        UserManager.getInstance().setUserInfo(info);
        singer = backend.register("+886-977" + Numbers.unique(), "pw");
        // The gift ids below are sid + 1, sid + 2 and sid + 4.
        int sid = (int) (System.nanoTime() % 100000) * 10 + 3600000;
        work = new JSONObject().put("sid", sid).put("uid", singer.uid).put("song_name", "Blue Moon");
        backend.list("works").add(work);
        // Three are held, so one send leaves 2 and a count of 5 is beyond the pack.
        lily = new JSONObject().put("id", sid + 1).put("name", "Lily").put("price", 20).put("bid", 7).put("num", 3);
        backend.list("knapsack:" + me.uid).add(lily);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** The work's page, its gift panel on the pack tab, with the pack's Lily picked. */
    private GiftPopWindow<?> pickLily() throws Exception {
        // Page type 3 is the pack tab.
        return pick(3, lily.optInt("id"));
    }

    /** The work's page, its gift panel on the tab of the page type, with the gift picked. */
    private GiftPopWindow<?> pick(int pageType, int giftId) throws Exception {
        GiftPopWindow<?> panel = openPanel();
        GiftViewPage page = panel.getGiftPan().findPageByType(pageType);
        // The gift can only be selected once the tab's list has loaded, so the selection is
        // retried until it succeeds.
        assertTrue(Waits.until(() -> page.selectGiftById(giftId)));
        assertTrue(Waits.until(() -> panel.giftItem != null));
        return panel;
    }

    /** The work's page with its gift panel open. */
    private GiftPopWindow<?> openPanel() throws Exception {
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(work.getInt("sid"));
        Intent intent = new Intent(HSingApplication.getContext(), FriendsSongActivity.class)
                .putExtra("extra_ids", ids).putExtra("extra_position", 0);
        controller = Robolectric.buildActivity(FriendsSongActivity.class, intent).setup();
        FriendsSongActivity activity = controller.get();
        // The panel is opened only once the media service holds this work's song, since the page
        // applies that song as it opens.
        assertTrue(Waits.until(() -> HSingApplication.getInstance().getMediaService().getCurrentItem() != null
                && HSingApplication.getInstance().getMediaService().getCurrentItem().mSong.SongId == work.optInt("sid")));

        activity.onActionSelected(2, false);
        // The page's action 2 shows the panel as a dialog, so the newest dialog is the panel.
        return (GiftPopWindow<?>) ShadowDialog.getLatestDialog();
    }

    @Test
    public void anEmptyPacksNoGiftsTextStandsOnTheClearPanelNotOnAColouredBox() throws Exception {
        backend.list("knapsack:" + me.uid).clear();
        GiftViewPage pack = openPanel().getGiftPan().findPageByType(3);
        View noData = pack.findViewById(R.id.no_data);

        assertTrue(Waits.until(() -> ShownTexts.find(noData, HSingApplication.getStringById(R.string.no_pack_gift)) != null));
        assertEquals(View.VISIBLE, noData.getVisibility());
        // The cast fails unless the background is a plain colour, and alpha 0 means it is fully
        // transparent.
        assertEquals(0, Color.alpha(((ColorDrawable) noData.getBackground()).getColor()));
        // Waiting for the calls to end keeps this test's requests from running on into the next
        // test.
        assertTrue(Waits.until(() -> Waits.callsRunning() == 0));
    }

    @Test
    public void aPackGiftSentOnTheWorkPageReachesTheSingerAndTheWorksCount() throws Exception {
        pickLily().findViewById(R.id.bottom_layout_send_gift_tv).performClick();

        TextView giftCount = controller.get().findViewById(R.id.gift_count);
        // One Lily at price 20 sets the work's gift count text to 20.
        assertTrue(Waits.until(() -> "20".equals(giftCount.getText().toString())));
        // A pack gift is taken from the pack, so the count goes from 3 to 2 while the balance
        // stays 500. The singer's charm gains the price, 20.
        assertEquals(2, lily.optInt("num"));
        assertEquals(500, me.balance);
        assertEquals(20, singer.charm);
        assertEquals(1, work.optInt("gift_count"));
        assertEquals(20, work.optInt("coins_count"));
        assertTrue(backend.list("received_gifts").stream().anyMatch(o -> {
            // Each received record is an int array: sender, receiver, gift id, count.
            int[] send = (int[]) o;
            return send[0] == me.uid && send[1] == singer.uid && send[2] == lily.optInt("id") && send[3] == 1;
        }));
    }

    /** The work's gift list, opened from its page, shows who sent the work gifts and the coins they spent. */
    @Test
    public void theWorksGiftListShowsItsSenders() throws Exception {
        me.nickname = "Gift Fan";
        pickLily().findViewById(R.id.bottom_layout_send_gift_tv).performClick();
        FriendsSongActivity activity = controller.get();
        assertTrue(Waits.until(() -> "20".equals(((TextView) activity.findViewById(R.id.gift_count)).getText().toString())));

        activity.findViewById(R.id.gift_layout).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(GiftListActivity.class.getName(), opened.getComponent().getClassName());
        GiftListActivity list = Robolectric.buildActivity(GiftListActivity.class, opened).setup().get();
        // The row joins the sender's nickname and the coins spent, with two spaces between them.
        assertTrue(Waits.until(() -> ShownTexts.find(list.getWindow().getDecorView(), "Gift Fan  20") != null));
        list.finish();
    }

    @Test
    public void aGiftOfTheServersListIsShownOnTheGiftTabAndSentPaidFromTheBalance() throws Exception {
        JSONObject rosa = new JSONObject().put("id", work.getInt("sid") + 2).put("name", "Rosa").put("price", 10);
        backend.list("gifts").add(rosa);
        try {
            // Page type 1 is the gift tab, where the gift is paid from the balance: 500 - 10 =
            // 490.
            pick(1, rosa.getInt("id")).findViewById(R.id.bottom_layout_send_gift_tv).performClick();

            assertTrue(Waits.until(() -> singer.charm == 10));
            assertEquals(490, me.balance);
        } finally {
            // The gift is removed from the backend's gift list even when an assertion fails, so
            // later tests see the list without it.
            backend.list("gifts").remove(rosa);
        }
    }

    /** A noble's gift picked by a user who is no noble asks them, in words, to become one. */
    @Test
    public void aNoblesGiftAsksToBecomeANoble() throws Exception {
        JSONObject crown = new JSONObject().put("id", work.getInt("sid") + 4).put("name", "Crown").put("price", 10).put("nobleid", 1);
        backend.list("gifts").add(crown);
        try {
            pick(1, crown.getInt("id")).findViewById(R.id.bottom_layout_send_gift_tv).performClick();

            assertTrue(Waits.until(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing()));
            assertTrue(ShownTexts.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Become a noble") != null);
            // No charm reaches the singer, since the gift is not sent while the noble dialog
            // shows.
            assertEquals(0, singer.charm);
        } finally {
            backend.list("gifts").remove(crown);
        }
    }

    @Test
    public void theFreeFlowerOfTheGiftTabIsSentToTheSingerAsAFlowerPaidFromNothing() throws Exception {
        HSingApplication.getInstance().setLogined(true);
        // Gift id 0 on the gift tab is the free flower. The balance stays 500 and the work's gift
        // count becomes 1.
        pick(1, 0).findViewById(R.id.bottom_layout_send_gift_tv).performClick();

        assertTrue(Waits.until(() -> work.optInt("gift_count") == 1));
        assertTrue(backend.list("received_gifts").stream().anyMatch(o -> {
            int[] send = (int[]) o;
            return send[0] == me.uid && send[1] == singer.uid && send[2] == 0 && send[3] == 1;
        }));
        assertEquals(500, me.balance);
    }

    @Test
    public void theSingerIsToldTheGiftsNameAndCount() throws Exception {
        pickLily().findViewById(R.id.bottom_layout_send_gift_tv).performClick();

        assertTrue(Waits.until(() -> Chats.get().messages().stream().anyMatch(m -> m.from == me.uid && m.to == singer.uid)));
        Chats.Message told = Chats.get().messages().stream().filter(m -> m.from == me.uid && m.to == singer.uid).findFirst().get();
        // The chat body ends with the gift name then the count, while the info's gift field ends
        // with the count then the name.
        assertTrue(told.body, told.body.endsWith("Lily 1"));
        assertTrue(told.info, new JSONObject(told.info).getString("gift").endsWith("1 Lily"));
    }

    @Test
    public void aCountPickedFromTheCountListIsSentThatMany() throws Exception {
        GiftPopWindow<?> panel = pickLily();
        panel.findViewById(R.id.send_container).performClick();
        Dialog counts = ShadowDialog.getLatestDialog();
        assertTrue(counts instanceof BatchSendDialog);
        ((View) ShownTexts.find(counts.getWindow().getDecorView(), "2").getParent().getParent()).performClick();
        assertEquals("2", ((TextView) panel.findViewById(R.id.bottom_layout_gift_count_dct)).getText().toString());
        panel.findViewById(R.id.bottom_layout_send_gift_tv).performClick();

        // Two Lilies at 20 each give the singer 40 charm and leave the pack with 3 - 2 = 1.
        assertTrue(Waits.until(() -> singer.charm == 40));
        assertEquals(1, lily.optInt("num"));
    }

    /** A count beyond what the pack holds is refused with a toast in words, and nothing is sent. */
    @Test
    public void aCountBeyondThePackIsRefusedInWords() throws Exception {
        GiftPopWindow<?> panel = pickLily();
        panel.findViewById(R.id.send_container).performClick();
        Dialog counts = ShadowDialog.getLatestDialog();
        ((View) ShownTexts.find(counts.getWindow().getDecorView(), "5").getParent().getParent()).performClick();
        panel.findViewById(R.id.bottom_layout_send_gift_tv).performClick();

        // Five is more than the 3 held, so the count stays 3.
        assertTrue(Waits.until(() -> "You don't have enough of this gift".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertEquals(3, lily.optInt("num"));
    }

    @Test
    public void theCountListsOwnCountEntryReadsWords() throws Exception {
        pickLily().findViewById(R.id.send_container).performClick();
        assertNotNull(ShownTexts.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Custom"));
    }

    @Test
    public void eachCountOfTheCountListStandsInTheMiddleOfItsRow() throws Exception {
        pickLily().findViewById(R.id.send_container).performClick();
        Dialog counts = ShadowDialog.getLatestDialog();
        View text = ShownTexts.find(counts.getWindow().getDecorView(), "2");
        View row = (View) text.getParent().getParent();
        assertTrue(Waits.until(() -> row.getWidth() > 0 && row.getHeight() > 0));
        int[] at = new int[2];
        int[] rowAt = new int[2];
        text.getLocationOnScreen(at);
        row.getLocationOnScreen(rowAt);
        // The text's centre must be within 2 px of the row's centre on each axis. For example, a
        // row at x 0 with width 200 has its centre at 100, which a text at x 90 with width 20
        // matches.
        assertEquals(rowAt[0] + row.getWidth() / 2, at[0] + text.getWidth() / 2, 2);
        assertEquals(rowAt[1] + row.getHeight() / 2, at[1] + text.getHeight() / 2, 2);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachCountOfTheCountListIsDrawnOnItsRowsBackgroundNotOverThePanel() throws Exception {
        pickLily().findViewById(R.id.send_container).performClick();
        View list = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View row = (View) ShownTexts.find(list, "2").getParent().getParent();
        assertTrue(Waits.until(() -> row.getWidth() > 0 && row.getHeight() > 0));
        Bitmap drawn = Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888);
        list.draw(new Canvas(drawn));
        int[] at = new int[2];
        row.getLocationInWindow(at);
        // The list's window is see-through and undimmed: beside a count only its row's own background paints.
        assertEquals(255, Color.alpha(drawn.getPixel(at[0] + 2, at[1] + row.getHeight() / 2)));
    }

    @Test
    public void aTapOnThePanelsOwnBalanceRowLeavesThePanelOpen() throws Exception {
        GiftPopWindow<?> panel = pickLily();
        View row = (View) panel.findViewById(R.id.gift_input_head_balance_tv).getParent();
        // The touch is sent at the row's centre through the window's decor view, as a real tap
        // would be.
        TapTargets.touchCentre((ViewGroup) panel.getWindow().getDecorView(), row);
        assertTrue(panel.isShowing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void thePanelIsDrawnOnItsOwnBackgroundNotOverThePageBeneath() throws Exception {
        GiftPopWindow<?> panel = pickLily();
        ViewGroup window = (ViewGroup) panel.getWindow().getDecorView();
        View row = (View) panel.findViewById(R.id.gift_input_head_balance_tv).getParent();
        TapTargets.touchCentre(window, row);
        Bitmap drawn = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(drawn));
        int[] at = new int[2];
        row.getLocationInWindow(at);
        // The dialog's window is see-through: the panel is opaque only where its layout paints.
        assertEquals(255, Color.alpha(drawn.getPixel(at[0] + row.getWidth() / 2, at[1] + row.getHeight() / 2)));
    }

    @Test
    public void thePanelsTextsAreLightOnItsDarkBackdrop() throws Exception {
        GiftPopWindow<?> panel = pickLily();
        for (int id : new int[]{R.id.gift_input_head_balance_tv, R.id.bottom_layout_send_gift_tv}) {
            // A luminance above 0.5 counts as light text.
            assertTrue(Color.luminance(((TextView) panel.findViewById(id)).getCurrentTextColor()) > 0.5f);
        }
        // The pack cell shows the gift name and the held count on two lines.
        TextView cell = (TextView) ShownTexts.find(panel.getWindow().getDecorView(), "Lily\nx3");
        assertTrue(Color.luminance(cell.getCurrentTextColor()) > 0.5f);
    }

    @Test
    public void aGiftPanelLeftWithTheRoomsScreenDoesNotCountTheSendAgain() throws Exception {
        ActivityController<OpenRoomRedEnvelopeFragmentTest.RoomScreen> room =
                Robolectric.buildActivity(OpenRoomRedEnvelopeFragmentTest.RoomScreen.class).setup();
        // A room screen opens its own gift panel, and the room is then destroyed while that panel
        // is still open.
        SettingsManager.getInstance().openGiftPanel(new KRoom(), 0, null);
        assertTrue(Waits.until(() -> ShadowDialog.getLatestDialog() instanceof GiftPopWindow));
        room.pause().stop().destroy();

        pickLily().findViewById(R.id.bottom_layout_send_gift_tv).performClick();

        TextView giftCount = controller.get().findViewById(R.id.gift_count);
        // The wait ends on the first count that starts with a non-zero digit. The exact check then
        // shows that one Lily was counted once, as 20 and not more.
        assertTrue(Waits.until(() -> giftCount.getText().toString().matches("[1-9].*")));
        assertEquals("20", giftCount.getText().toString());
    }

    @Test
    public void aGiftPanelLeftWithARoomOverTheWorkPageLeavesThePageStanding() throws Exception {
        GiftPopWindow<?> own = pickLily();
        ActivityController<OpenRoomRedEnvelopeFragmentTest.RoomScreen> room =
                Robolectric.buildActivity(OpenRoomRedEnvelopeFragmentTest.RoomScreen.class).setup();
        SettingsManager.getInstance().openGiftPanel(new KRoom(), 0, null);
        // The room's panel must be a different dialog from the work page's own panel.
        assertTrue(Waits.until(() -> ShadowDialog.getLatestDialog() instanceof GiftPopWindow && ShadowDialog.getLatestDialog() != own));

        // The room's panel, going with the room, tells of its gifts' new marks (event 6506), which the work page hears.
        room.pause().stop().destroy();
        // The settle wait must succeed before the page is checked.
        assertTrue(Waits.settle());

        assertTrue(!controller.get().isFinishing());
    }
}
