package com.quavovo.hsing.function.worldboss.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The BossGiftQuicklyButtonView of the app's layouts. It holds only what inflating a layout needs.
 */
public class BossGiftQuicklyButtonView extends FrameLayout {

    public BossGiftQuicklyButtonView(Context context) {
        this(context, null);
    }

    public BossGiftQuicklyButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
