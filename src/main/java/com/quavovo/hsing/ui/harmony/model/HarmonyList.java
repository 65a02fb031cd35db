package com.quavovo.hsing.ui.harmony.model;

import java.util.ArrayList;

/** A page of a work's harmony rows: isRefresh when it replaces the list, isEnd when no page follows. */
public class HarmonyList {
    public ArrayList<HarmonyWrapper> harmonyWrapperList;
    public boolean isEnd;
    public boolean isRefresh;

    public HarmonyList(ArrayList<HarmonyWrapper> harmonyWrapperList, boolean isEnd, boolean isRefresh) {
        this.harmonyWrapperList = harmonyWrapperList;
        this.isEnd = isEnd;
        this.isRefresh = isRefresh;
    }
}
