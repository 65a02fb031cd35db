package com.quavovo.hsing.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The K room's rocket bar: the room rocket's progress as the room announces it; hidden while there is none. */
public class RocketBarLayout extends FrameLayout {
    private final TextView infoText;

    public RocketBarLayout(Context context) {
        this(context, null);
    }

    public RocketBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        infoText = new TextView(context);
        addView(infoText);
        setVisibility(GONE);
    }

    public void setRocketInfo(String info) {
        infoText.setText(info);
        setVisibility(TextUtils.isEmpty(info) ? GONE : VISIBLE);
    }

    public void release() {
        infoText.setText(null);
        setVisibility(GONE);
    }
}
