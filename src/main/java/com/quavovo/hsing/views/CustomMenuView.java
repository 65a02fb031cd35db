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

    /** A red dot on the menu item at index (the lead guide's), or none. */
    public void setLeadDot(boolean show, int index) {
        setDot(getChildAt(index), show);
    }

    /** A red dot on the gift item (the last one), or none. */
    public void setGiftDot(boolean show) {
        setDot(getChildAt(getChildCount() - 1), show);
    }

    private static void setDot(View item, boolean show) {
        if (item == null || android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            return;
        }
        if (!show) {
            item.setForeground(null);
            return;
        }
        android.graphics.drawable.GradientDrawable dot = new android.graphics.drawable.GradientDrawable();
        dot.setShape(android.graphics.drawable.GradientDrawable.OVAL);
        dot.setColor(0xFFFF4E4E);
        int size = (int) (6 * item.getResources().getDisplayMetrics().density);
        dot.setSize(size, size);
        android.graphics.drawable.LayerDrawable layer = new android.graphics.drawable.LayerDrawable(new android.graphics.drawable.Drawable[]{dot});
        layer.setLayerGravity(0, android.view.Gravity.TOP | android.view.Gravity.END);
        layer.setLayerSize(0, size, size);
        item.setForeground(layer);
    }
}
