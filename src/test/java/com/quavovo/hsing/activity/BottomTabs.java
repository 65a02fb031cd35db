package com.quavovo.hsing.activity;

import android.view.ViewGroup;

import com.hou.ev.R;
import com.quavovo.hsing.views.bottomtab.MainBottomTabLayout;

/** The main screen's bottom tabs, tapped as the user taps them. */
public final class BottomTabs {
    private BottomTabs() {
    }

    /** Taps the bottom tab at index (0 the home page, 1 the live page, 4 the personal assets). */
    public static void tap(MainActivity activity, int index) {
        ViewGroup slot = activity.findViewById(R.id.rl_bottom_tab);
        for (int i = 0; i < slot.getChildCount(); i++) {
            if (slot.getChildAt(i) instanceof MainBottomTabLayout) {
                ((ViewGroup) slot.getChildAt(i)).getChildAt(index).performClick();
            }
        }
    }
}
