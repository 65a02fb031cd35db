/*
 * Describes one main-page tab read from JSON, pairing its id and title with an Android resource id
 * in mSegGroupId. The two-argument constructor sets the title and that id directly and leaves mId
 * at 0.
 */
package com.quavovo.hsing.model;

import com.hou.ev.R;

import org.json.JSONObject;

public class TabMain {

    public static final int ID_DISCOVER = 1;
    public static final int ID_RECOMMAND = 2;
    public static final int ID_LIST = 3;
    public static final int ID_LIVE = 4;

    public TabMain() {
    }

    public int mId;
    public String mTitle;
    public int mSegGroupId;

    public TabMain(String title, int btnRid) {
        mTitle = title;
        mSegGroupId = btnRid;
    }

    /**
     * Ids 1 to 4 map to R.id.home_discover, home_recom, home_list and home_live, in that order.
     * There is no default branch, so an id such as 5, or 0 from a missing key, leaves mSegGroupId
     * at 0.
     */
    public static TabMain parseFromJson(JSONObject obj) {
        TabMain item = new TabMain();
        item.mId = obj.optInt("id");
        item.mTitle = obj.optString("name");
        switch (item.mId) {
            case ID_DISCOVER: {
                item.mSegGroupId = R.id.home_discover;
                break;
            }
            case ID_RECOMMAND: {
                item.mSegGroupId = R.id.home_recom;
                break;
            }
            case ID_LIST: {
                item.mSegGroupId = R.id.home_list;
                break;
            }
            case ID_LIVE: {
                item.mSegGroupId = R.id.home_live;
                break;
            }
        }
        return item;
    }
}
