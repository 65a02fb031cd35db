/*
 * Drives the GiftManager singleton against the ApiServer backend. Gifts are seeded into the
 * backend's "gifts" list, a load or send is started, and the answers that reach
 * GiftManager.GiftListener callbacks are collected into local lists that waitFor polls. Price and
 * balance checks are read synchronously against the UserInfo that user() installs in UserManager.
 * The manager from getInstance and the backend lists outlive one test, so the send and hot-list
 * tests undo what they add in finally blocks.
 */
package com.quavovo.hsing.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.quavovo.hsing.activity.Numbers;
import com.quavovo.hsing.model.FriendsSongMenuGiftItem;
import com.quavovo.hsing.model.GiftCategoryMenuSortItem;
import com.quavovo.hsing.model.LuckyBoxGiftItem;
import com.quavovo.hsing.model.PackGiftItem;
import com.quavovo.hsing.model.TagDesc;
import com.quavovo.hsing.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import app.util.UserManager;
import hsingserver.ApiServer;
import hsingserver.Backend;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The gift manager: the room's gift list and the hot gifts from the server, whether the user can pay for a send, and a send refused when the balance is short. */
@RunWith(RobolectricTestRunner.class)
public class GiftManagerTest {

    /**
     * Polls up to 250 times, idling the Robolectric main looper so posted callbacks run and then
     * sleeping 20 ms, about five seconds in all. The last check is returned, so a condition that
     * came true on the final round still counts.
     */
    private static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    /**
     * Builds a gift with only the fields the price checks read: list price, discount price and the
     * currency that, in the assertions below, picks which of the user's amounts pays.
     */
    private static FriendsSongMenuGiftItem gift(int price, int discountPrice, String currency) {
        FriendsSongMenuGiftItem gift = new FriendsSongMenuGiftItem();
        gift.mPrice = price;
        gift.mDiscountPrice = discountPrice;
        gift.currency = currency;
        return gift;
    }

    /**
     * Installs a fresh UserInfo as the current user, so each check runs against known amounts. In
     * the assertions, balance pays "coin" gifts and coin pays "bean" gifts.
     */
    private static void user(int balance, int coin) {
        UserInfo me = new UserInfo();
        me.balance = balance;
        me.coin = coin;
        UserManager.getInstance().setUserInfo(me);
    }

    @Test
    public void aRoomsGiftListComesFromTheServerToTheListenersAndIsKept() throws Exception {
        Backend backend = ApiServer.start().backend();
        backend.list("gifts").clear();
        // After clear(), exactly these two gifts are on the server, so the assertions can name
        // them by id.
        backend.list("gifts").add(new JSONObject().put("id", 8801).put("name", "Rose").put("price", 10).put("currency", "coin"));
        backend.list("gifts").add(new JSONObject().put("id", 8802).put("name", "Crown").put("price", 500).put("currency", "coin"));
        List<FriendsSongMenuGiftItem> heard = new ArrayList<>();
        GiftManager manager = GiftManager.getInstance();
        manager.addListener(new GiftManager.GiftListener() {
            @Override
            public void onGiftsLoaded(ArrayList<FriendsSongMenuGiftItem> pay, ArrayList<FriendsSongMenuGiftItem> noble, ArrayList<FriendsSongMenuGiftItem> week, ArrayList<FriendsSongMenuGiftItem> family, ArrayList<FriendsSongMenuGiftItem> treasure, ArrayList<FriendsSongMenuGiftItem> country, ArrayList<FriendsSongMenuGiftItem> rare, ArrayList<FriendsSongMenuGiftItem> extra, ArrayList<GiftCategoryMenuSortItem> categoryList, ArrayList<GiftCategoryMenuSortItem> categories, ArrayList<LuckyBoxGiftItem> luckyBoxGiftItems, int type, boolean isCache) {
                // Only a fresh call with type 4 is recorded, so a cached answer delivered first
                // cannot end the wait before the server's list arrives.
                if (type == 4 && !isCache) {
                    heard.addAll(pay);
                }
            }

            @Override
            public void onTagsLoaded(List<TagDesc> tagDescs) {
            }
        });

        manager.loadLiveGifts(77);

        assertTrue(waitFor(() -> !heard.isEmpty()));
        assertTrue(heard.stream().anyMatch(g -> g.mId == 8801 && "Rose".equals(g.mName)));
        assertTrue(heard.stream().anyMatch(g -> g.mId == 8802 && g.mPrice == 500));
        // findGiftById reads what the manager kept from the load, not the listener's copy, so this
        // shows the list was stored.
        assertNotNull(manager.findGiftById(8802));
        assertEquals("Crown", manager.findGiftById(8802).mName);
    }

    @Test
    public void aSendIsPaidFromTheBalanceOrTheFreeCoinsAtTheDiscountPrice() {
        GiftManager manager = GiftManager.getInstance();
        user(240, 50);
        // The discount price is charged: 80 × 3 = 240, while an equal discount on the next line
        // gives 100 × 3 = 300.
        assertEquals(240, manager.calcTotalPrice(gift(100, 80, "coin"), 3));
        assertEquals(300, manager.calcTotalPrice(gift(100, 100, "coin"), 3));
        // 240 at the discount exactly fits the 240 balance, so the check passes.
        assertEquals(GiftManager.SendCheckResult.BOTH_ENOUGH, manager.checkBalance(gift(100, 80, "coin"), 3));
        // A discount of 0 is expected to count as none: 3 × 100 = 300 tops the 240 balance.
        assertEquals(GiftManager.SendCheckResult.BALANCE_NOT_ENOUGH, manager.checkBalance(gift(100, 0, "coin"), 3));
        // A bean gift draws on coin: 3 × 20 = 60 is more than the 50 coins.
        assertEquals(GiftManager.SendCheckResult.COIN_NOT_ENOUGH, manager.checkBalance(gift(20, 0, "bean"), 3));
        // A pack gift is expected to pass even for 1000 items, since neither amount pays for it
        // here.
        assertEquals(GiftManager.SendCheckResult.BOTH_ENOUGH, manager.checkBalance(new PackGiftItem(), 1000));
        assertFalse(manager.isEnoughStatus(GiftManager.SendCheckResult.COIN_NOT_ENOUGH));
        assertTrue(manager.isEnoughStatus(GiftManager.SendCheckResult.BOTH_ENOUGH));
    }

    @Test
    public void aGiftToAWorkIsPaidFromTheBalanceAndRefusedWith10022WhenItIsShort() throws Exception {
        Backend backend = ApiServer.start().backend();
        Backend.Account me = backend.register("+886-975" + Numbers.unique(), "pw");
        // The server account and the local UserInfo both start at 250, so the client check and the
        // server agree before the first send.
        me.balance = 250;
        com.quavovo.hsing.HSingApplication.getInstance().uid = me.uid;
        com.quavovo.hsing.HSingApplication.getInstance().token = backend.openSession(me);
        user(250, 0);
        Backend.Account singer = backend.register("+886-974" + Numbers.unique(), "pw");
        // A multiple of 10 above 3700000 that changes per run, leaving sid + 1 free as the gift
        // id. For example, a remainder of 12345 gives sid 3823450 and gift 3823451.
        int sid = (int) (System.nanoTime() % 100000) * 10 + 3700000;
        JSONObject work = new JSONObject().put("sid", sid).put("uid", singer.uid);
        backend.list("works").add(work);
        JSONObject crown = new JSONObject().put("id", sid + 1).put("name", "Crown").put("price", 100);
        backend.list("gifts").add(crown);
        List<int[]> results = new ArrayList<>();
        GiftManager.GiftListener listener = new GiftManager.GiftListener() {
            @Override
            public void onGiftsLoaded(ArrayList<FriendsSongMenuGiftItem> pay, ArrayList<FriendsSongMenuGiftItem> noble, ArrayList<FriendsSongMenuGiftItem> week, ArrayList<FriendsSongMenuGiftItem> family, ArrayList<FriendsSongMenuGiftItem> treasure, ArrayList<FriendsSongMenuGiftItem> country, ArrayList<FriendsSongMenuGiftItem> rare, ArrayList<FriendsSongMenuGiftItem> extra, ArrayList<GiftCategoryMenuSortItem> categoryList, ArrayList<GiftCategoryMenuSortItem> categories, ArrayList<LuckyBoxGiftItem> luckyBoxGiftItems, int type, boolean isCache) {
            }

            @Override
            public void onSendGiftResult(int errorCode, JSONObject data, int gid, int qty, int total, int free) {
                // Keeps the error code, the walletBalance from the answer (-1 when there is no
                // data) and the reported total.
                results.add(new int[]{errorCode, data == null ? -1 : data.optInt("walletBalance"), total});
            }

            @Override
            public void onTagsLoaded(List<TagDesc> tagDescs) {
            }
        };
        GiftManager.getInstance().addListener(listener);
        try {
            // Singer, unit price and count go with the send; the total is expected back as 2 × 100
            // = 200.
            Bundle data = new Bundle();
            data.putInt("uid", singer.uid);
            data.putInt("price", 100);
            data.putInt("sendGiftCount", 2);
            // The first answer should leave 250 − 200 = 50 in the wallet.
            GiftManager.getInstance().sendGift(sid, 2, sid + 1, data, 0);
            assertTrue(waitFor(() -> results.size() == 1));
            assertEquals(0, results.get(0)[0]);
            assertEquals(50, results.get(0)[1]);
            assertEquals(200, results.get(0)[2]);

            // One more gift at 100 exceeds the 50 left, so the server refuses it with 10022 and
            // the toast is shown.
            GiftManager.getInstance().sendGift(sid, 1, sid + 1, new Bundle(), 0);
            assertTrue(waitFor(() -> results.size() == 2));
            assertEquals(10022, results.get(1)[0]);
            assertEquals("balance not enough", ShadowToast.getTextOfLatestToast());
            // The refused send changes nothing: the balance stays 50 and the work keeps one gift
            // record worth 200 coins from the first send.
            assertEquals(50, me.balance);
            assertEquals(1, work.optInt("gift_count"));
            assertEquals(200, work.optInt("coins_count"));
        } finally {
            // The manager outlives this test, so the listener is taken off and the gift removed
            // from the server's list.
            GiftManager.getInstance().removeListener(listener);
            backend.list("gifts").remove(crown);
        }
    }

    @Test
    public void theHotListHandsItsChallengeGiftToTheKRoomAndIsFetchedOnceAnHour() throws Exception {
        Backend backend = ApiServer.start().backend();
        int id = (int) (System.nanoTime() % 100000) * 10 + 3800000;
        // The challenge fields are what make the hot list hand this gift to KRoomHandler.
        JSONObject challenge = new JSONObject().put("id", id).put("name", "Mic").put("price", 5).put("challenge_swift", 1).put("challenge", 1);
        backend.list("gifts").add(challenge);
        // Zeroing the value stored under the hot-gift key lets the first call below fetch at once.
        app.util.PreferenceStore.getInstance().putLong("key_load_hot_gift", 0L);
        try {
            GiftManager.getInstance().loadHotGifts();
            assertTrue(waitFor(() -> KRoomHandler.getInstance().getMenuGiftItem() != null
                    && KRoomHandler.getInstance().getMenuGiftItem().mId == id));

            // With the gift gone from the server and the K-room item cleared, the second call
            // within the hour is expected to skip the fetch. It should still hand over the
            // challenge gift it kept.
            backend.list("gifts").remove(challenge);
            KRoomHandler.getInstance().setMenuGiftItem(null);
            GiftManager.getInstance().loadHotGifts();
            assertTrue(waitFor(() -> KRoomHandler.getInstance().getMenuGiftItem() != null));
            assertEquals(id, KRoomHandler.getInstance().getMenuGiftItem().mId);
        } finally {
            // Repeats the removal in case an assertion ended the test before it.
            backend.list("gifts").remove(challenge);
            KRoomHandler.getInstance().setMenuGiftItem(null);
        }
    }
}
