package com.quavovo.hsing.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The bottom bar of a work page: a row of tabs, each an icon with a count. */
public class FriendSongBottomTabLayout extends LinearLayout {
    private static final int TAB_COUNT = 4;

    public FriendSongBottomTabLayout(Context context) {
        this(context, null);
    }

    public FriendSongBottomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < TAB_COUNT; i++) {
            addView(new FriendSongBottomTabView(context), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public FriendSongBottomTabView getTabView(int index) {
        return (FriendSongBottomTabView) getChildAt(index);
    }

    public void setTabIcon(int index, int iconRes) {
        getTabView(index).setIcon(iconRes);
    }

    /** The tab's count (a null count shows none). */
    public void setTabIcon(int index, Integer count) {
        getTabView(index).setCount(count == null ? 0 : count);
    }
}
