package com.quavovo.hsing.model;

import org.json.JSONObject;

import java.io.Serializable;

/** The item a set of gift fragments composes into: its image, name, type and link. */
public class ComposedFragmentBean implements Serializable {
    private int itemId;
    private String itemImg;
    private String itemName;
    private int itemType;
    private String jumpLink;

    public static ComposedFragmentBean parseFromJson(JSONObject json) {
        ComposedFragmentBean bean = new ComposedFragmentBean();
        bean.itemId = json.optInt("itemId");
        bean.itemImg = json.optString("itemImg");
        bean.itemName = json.optString("itemName");
        bean.itemType = json.optInt("itemType");
        bean.jumpLink = json.optString("jumpLink");
        return bean;
    }

    /** The item made, -1 when composing failed. */
    public int getItemId() {
        return itemId;
    }

    public String getItemImg() {
        return itemImg;
    }

    public String getItemName() {
        return itemName;
    }

    public int getItemType() {
        return itemType;
    }

    public String getJumpLink() {
        return jumpLink;
    }
}
