/*
 * Describes one KTV tab read from JSON, pairing its id and title with an Android resource id in
 * mSegGroupId.
 */
package com.quavovo.hsing.model;

import com.hou.ev.R;

import org.json.JSONObject;

public class TabKtv {

    public static final int ID_KROOM = 1;
    public static final int ID_RADIO = 2;

    public TabKtv() {
    }

    public int mId;
    public String mTitle;
    public int mSegGroupId;

    public TabKtv(String title, int btnRid) {
        mTitle = title;
        mSegGroupId = btnRid;
    }

    /**
     * A missing id gives 0 and a missing name gives an empty string. Id 1 maps to R.id.ktv_kroom
     * and id 2 to R.id.ktv_radio. Any other id, such as 7, is copied as is, so mSegGroupId becomes
     * 7.
     */
    public static TabKtv parseFromJson(JSONObject obj) {
        TabKtv item = new TabKtv();
        item.mId = obj.optInt("id");
        item.mTitle = obj.optString("name");
        switch (item.mId) {
            case ID_KROOM: {
                item.mSegGroupId = R.id.ktv_kroom;
                break;
            }
            case ID_RADIO: {
                item.mSegGroupId = R.id.ktv_radio;
                break;
            }
            default: {
                item.mSegGroupId = item.mId;
            }
        }
        return item;
    }
}
