package com.quavovo.hsing.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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

/** The gift manager: the room's gift list from the server, and whether the user can pay for a send. */
@RunWith(RobolectricTestRunner.class)
public class GiftManagerTest {

    private static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    private static FriendsSongMenuGiftItem gift(int price, int discountPrice, String currency) {
        FriendsSongMenuGiftItem gift = new FriendsSongMenuGiftItem();
        gift.mPrice = price;
        gift.mDiscountPrice = discountPrice;
        gift.currency = currency;
        return gift;
    }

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
        backend.list("gifts").add(new JSONObject().put("id", 8801).put("name", "Rose").put("price", 10).put("currency", "coin"));
        backend.list("gifts").add(new JSONObject().put("id", 8802).put("name", "Crown").put("price", 500).put("currency", "coin"));
        List<FriendsSongMenuGiftItem> heard = new ArrayList<>();
        GiftManager manager = GiftManager.getInstance();
        manager.addListener(new GiftManager.GiftListener() {
            @Override
            public void onGiftsLoaded(ArrayList<FriendsSongMenuGiftItem> pay, ArrayList<FriendsSongMenuGiftItem> noble, ArrayList<FriendsSongMenuGiftItem> week, ArrayList<FriendsSongMenuGiftItem> family, ArrayList<FriendsSongMenuGiftItem> treasure, ArrayList<FriendsSongMenuGiftItem> country, ArrayList<FriendsSongMenuGiftItem> rare, ArrayList<FriendsSongMenuGiftItem> extra, ArrayList<GiftCategoryMenuSortItem> categoryList, ArrayList<GiftCategoryMenuSortItem> categories, ArrayList<LuckyBoxGiftItem> luckyBoxGiftItems, int type, boolean isCache) {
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
        assertNotNull(manager.findGiftById(8802));
        assertEquals("Crown", manager.findGiftById(8802).mName);
    }

    @Test
    public void aSendIsPaidFromTheBalanceOrTheFreeCoinsAtTheDiscountPrice() {
        GiftManager manager = GiftManager.getInstance();
        user(240, 50);
        assertEquals(240, manager.calcTotalPrice(gift(100, 80, "coin"), 3));
        assertEquals(300, manager.calcTotalPrice(gift(100, 100, "coin"), 3));
        assertEquals(GiftManager.SendCheckResult.BOTH_ENOUGH, manager.checkBalance(gift(100, 80, "coin"), 3));
        assertEquals(GiftManager.SendCheckResult.BALANCE_NOT_ENOUGH, manager.checkBalance(gift(100, 0, "coin"), 3));
        assertEquals(GiftManager.SendCheckResult.COIN_NOT_ENOUGH, manager.checkBalance(gift(20, 0, "bean"), 3));
        assertEquals(GiftManager.SendCheckResult.BOTH_ENOUGH, manager.checkBalance(new PackGiftItem(), 1000));
        assertFalse(manager.isEnoughStatus(GiftManager.SendCheckResult.COIN_NOT_ENOUGH));
        assertTrue(manager.isEnoughStatus(GiftManager.SendCheckResult.BOTH_ENOUGH));
    }
}
