package com.quavovo.hsing.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The K room's coin-return mark over the gift tab of the bottom bar: show(type, left) puts it at
 * the tab's left edge for a few seconds.
 */
public class ReturnMoneyView extends FrameLayout {
    private static final long SHOW_TIME = 3000L;
    private int type;
    private final Runnable hide = () -> setVisibility(GONE);

    public ReturnMoneyView(Context context) {
        this(context, null);
    }

    public ReturnMoneyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void show(int type, int left) {
        this.type = type;
        setTranslationX(left);
        setVisibility(VISIBLE);
        removeCallbacks(hide);
        postDelayed(hide, SHOW_TIME);
    }
}
