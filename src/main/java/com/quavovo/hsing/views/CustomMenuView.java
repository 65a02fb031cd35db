package com.quavovo.hsing.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A toolbar's menu as a row of icons: one icon view per visible menu item, with the item's id, and
 * a click on it tells the listener the id.
 */
public class CustomMenuView extends LinearLayout {

    /** Told the id of the menu item clicked. */
    public interface OnMenuClickListener {
        void onMenuItemClick(int id);
    }

    public interface MenuListener extends OnMenuClickListener {
    }

    public interface ActionListener extends OnMenuClickListener {
    }

    public interface OnMenuItemClickListener extends OnMenuClickListener {
    }

    public CustomMenuView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public CustomMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public CustomMenuView(Context context, Menu menu, OnMenuClickListener listener) {
        this(context);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            ImageView icon = new ImageView(context);
            icon.setId(item.getItemId());
            icon.setImageDrawable(item.getIcon());
            icon.setContentDescription(item.getTitle());
            icon.setVisibility(item.isVisible() ? VISIBLE : GONE);
            final int id = item.getItemId();
            icon.setOnClickListener(v -> {
                if (listener != null) listener.onMenuItemClick(id);
            });
            addView(icon);
        }
    }

    /** Sets the icon of a menu item view. */
    public static void setIcon(View itemView, int resId) {
        if (itemView instanceof ImageView) {
            ((ImageView) itemView).setImageResource(resId);
        }
    }

    public static void setMenuIcon(View itemView, int resId) {
        setIcon(itemView, resId);
    }
}
