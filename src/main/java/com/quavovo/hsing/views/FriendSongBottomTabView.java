package com.quavovo.hsing.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** One tab of a work page's bottom bar: its icon with a count over it. */
public class FriendSongBottomTabView extends LinearLayout {
    private final ImageView iconView;
    private final TextView countView;

    public FriendSongBottomTabView(Context context) {
        this(context, null);
    }

    public FriendSongBottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        iconView = new ImageView(context);
        countView = new TextView(context);
        addView(iconView);
        addView(countView);
    }

    public void setIcon(int resId) {
        iconView.setImageResource(resId);
    }

    /** The count under the icon; 0 or less shows none. */
    public void setCount(int count) {
        countView.setText(count > 0 ? String.valueOf(count) : null);
    }

    /** The x of the icon's left edge within the tab. */
    public int getIconLeft() {
        return iconView.getLeft();
    }
}
