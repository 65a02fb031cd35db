package com.quavovo.hsing.model;

import org.json.JSONException;
import org.json.JSONObject;

/** A gift in the user's pack (bag): its bag id, count, and fragment if it is one. */
public class PackGiftItem extends FriendsSongMenuGiftItem {
    public int mBid;
    public int mNum;
    private FragmentBean fragmentBean;

    /** Whether the pack holds at least count of this gift. */
    public boolean enoughCount(int count) {
        return mNum >= count;
    }

    public boolean isFragment() {
        return fragmentBean != null;
    }

    public FragmentBean getFragmentBean() {
        return fragmentBean;
    }

    public static PackGiftItem parseFromJson(JSONObject json) throws JSONException {
        PackGiftItem item = new PackGiftItem();
        item.mBid = json.optInt("bid");
        item.mNum = json.optInt("num");
        JSONObject fragment = json.optJSONObject("fragment");
        if (fragment != null) item.fragmentBean = FragmentBean.fromJson(fragment);
        initItem(item, json);
        return item;
    }
}
