package com.quavovo.hsing.model;

/** A tab of a segmented title: its text and its id. */
public class TitleLayoutModel {
    public String mTitle;
    public int mTitleTabId;

    public TitleLayoutModel(String title, int titleTabId) {
        this.mTitle = title;
        this.mTitleTabId = titleTabId;
    }
}
