/*
 * Builds one gift panel tab from a JSON object through parseGiftCategoryMenuSortItem, which fills
 * the scalar fields and then parses each gift entry with FriendsSongMenuGiftItem. The gift list is
 * created with the item and only ever appended to, so it is never null.
 */
package com.quavovo.hsing.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** A tab of the gift panel: its key, name, order and gifts. */
public class GiftCategoryMenuSortItem {
    private String key_id = "";
    private String category_name;
    private int order_num;
    private boolean show_title;
    /**
     * Has no setter: getGifts hands out this same list, so a caller that adds to it changes the
     * tab itself.
     */
    private ArrayList<FriendsSongMenuGiftItem> gifts = new ArrayList<>();

    public String getKey_id() {
        return key_id;
    }

    public void setKey_id(String key_id) {
        this.key_id = key_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public int getOrder_num() {
        return order_num;
    }

    public void setOrder_num(int order_num) {
        this.order_num = order_num;
    }

    public boolean isShow_title() {
        return show_title;
    }

    public void setShow_title(boolean show_title) {
        this.show_title = show_title;
    }

    public ArrayList<FriendsSongMenuGiftItem> getGifts() {
        return gifts;
    }

    /**
     * A null json returns a tab with key_id "", a null name, order 0, show_title false and no
     * gifts, rather than null.
     */
    public static GiftCategoryMenuSortItem parseGiftCategoryMenuSortItem(JSONObject json) {
        GiftCategoryMenuSortItem item = new GiftCategoryMenuSortItem();
        if (json == null) return item;
        item.key_id = json.optString("key_id");
        item.category_name = json.optString("category_name");
        item.order_num = json.optInt("order_num");
        // Only the exact value 1 counts as true; 0, 2 or a missing key all give false.
        item.show_title = json.optInt("show_title") == 1;
        JSONArray array = json.optJSONArray("gifts");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.optJSONObject(i);
                // Entries that are not JSON objects, such as a number in the array, are skipped
                // without stopping the loop.
                if (o == null) continue;
                // A gift whose parse throws JSONException is dropped and the rest still load, so
                // three entries with a bad second one leave two gifts.
                try {
                    item.gifts.add(FriendsSongMenuGiftItem.parseFriendsSongMenuGiftItemFromJson(o));
                } catch (JSONException ignored) {
                }
            }
        }
        return item;
    }
}
