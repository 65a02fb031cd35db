package com.quavovo.hsing.function.game_pendant.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The SlotMachinePendantView of the app's layouts. It holds only what inflating a layout needs.
 */
public class SlotMachinePendantView extends FrameLayout {

    public SlotMachinePendantView(Context context) {
        this(context, null);
    }

    public SlotMachinePendantView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
