package com.quavovo.hsing.ui.harmony.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The HarmonyAvatar of the app's layouts. It holds only what inflating a layout needs.
 */
public class HarmonyAvatar extends FrameLayout {

    public HarmonyAvatar(Context context) {
        this(context, null);
    }

    public HarmonyAvatar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
