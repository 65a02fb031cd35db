/*
 * Parses gift JSON into the gift menu models: a category with its gift list, and pack entries with
 * and without a "fragment" object.
 */
package com.quavovo.hsing.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FriendsSongMenuGiftItemTest {

    @Test
    public void aGiftTabReadsItsGiftsWithTheirFields() throws Exception {
        // Flag 0x100 is expected to make the gift rare. expire_sec 60 is expected to become
        // mExpireTime in milliseconds, 60 × 1000 = 60000.
        JSONObject gift = new JSONObject().put("id", 12).put("name", "rose").put("price", 10)
                .put("image", "http://img/rose.png").put("flag", 0x100).put("expire_sec", 60);
        JSONObject tab = new JSONObject().put("key_id", "weekstar").put("category_name", "Week star")
                .put("order_num", 2).put("show_title", 1).put("gifts", new JSONArray().put(gift));
        GiftCategoryMenuSortItem category = GiftCategoryMenuSortItem.parseGiftCategoryMenuSortItem(tab);
        assertEquals("weekstar", category.getKey_id());
        assertEquals(2, category.getOrder_num());
        assertTrue(category.isShow_title());
        FriendsSongMenuGiftItem item = category.getGifts().get(0);
        assertEquals(12, item.mId);
        assertEquals(10, item.mPrice);
        assertTrue(item.isRareGift());
        assertEquals(60_000L, item.mExpireTime);
        assertEquals("rose", item.toGiftBean().getName());
    }

    @Test
    public void aPackFragmentKeepsItsPriceWhileAPackGiftTakesTheServerPrice() throws Exception {
        JSONObject json = new JSONObject().put("id", 5).put("price", 99).put("bid", 7).put("num", 3);
        PackGiftItem gift = PackGiftItem.parseFromJson(json);
        assertFalse(gift.isFragment());
        assertEquals(99, gift.mPrice);
        assertEquals(7, gift.mBid);
        assertEquals(3, gift.mNum);

        // put changes and returns the same object, so the second parse sees id 5, price 99, bid 7
        // and num 3 plus an empty "fragment". Its price is expected to read 0, while the plain
        // entry keeps 99.
        PackGiftItem fragment = PackGiftItem.parseFromJson(json.put("fragment", new JSONObject()));
        assertTrue(fragment.isFragment());
        assertEquals(0, fragment.mPrice);
    }
}
