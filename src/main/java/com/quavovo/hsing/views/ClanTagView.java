package com.quavovo.hsing.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The ClanTagView of the app's layouts. It holds only what inflating a layout needs.
 */
public class ClanTagView extends FrameLayout {

    public ClanTagView(Context context) {
        this(context, null);
    }

    public ClanTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the clan's tag: its name on a rounded label of the colour given. fid is the clan's id,
     * kept as the view's tag; style 0 is the plain label.
     */
    public void showClanTag(String name, int backgroundColor, int fid, int style) {
        removeAllViews();
        android.widget.TextView label = new android.widget.TextView(getContext());
        label.setText(name);
        label.setTextSize(10);
        label.setTextColor(0xFFFFFFFF);
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        label.setPadding(pad, 0, pad, 0);
        android.graphics.drawable.GradientDrawable background = new android.graphics.drawable.GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(pad);
        label.setBackground(background);
        addView(label);
        setTag(fid);
    }
}
