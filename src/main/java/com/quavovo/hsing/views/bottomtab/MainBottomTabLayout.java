package com.quavovo.hsing.views.bottomtab;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import bottomtab.TabAdapter;
import callback.TabSelectListener;

/**
 * The main screen's bottom tab bar: one tab per adapter entry, each with a red dot. A click on a
 * tab selects it and tells the listener, with showAnim true when the tab changed and false when
 * the selected tab was clicked again. While user control is off, clicks do nothing.
 */
public class MainBottomTabLayout extends LinearLayout {
    private static final int SELECTED_COLOR = Color.parseColor("#FF4E6F");
    private static final int NORMAL_COLOR = Color.parseColor("#999999");

    private TabAdapter adapter;
    private TabSelectListener listener;
    private final List<TextView> titles = new ArrayList<>();
    private final List<TextView> dots = new ArrayList<>();
    private int currentItem = -1;
    private boolean userControlEnabled = true;
    private int tabCount;
    private int textMarginBottom;

    public MainBottomTabLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public MainBottomTabLayout(Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** How many of the adapter's tabs are shown (all when 0). */
    public void setTabCount(int tabCount) {
        this.tabCount = tabCount;
    }

    /** The space under each tab's title, in px. */
    public void setTextMarginBottom(int margin) {
        textMarginBottom = margin;
    }

    public void setAdapter(TabAdapter adapter) {
        this.adapter = adapter;
    }

    public void setOnTabClickListener(TabSelectListener listener) {
        this.listener = listener;
    }

    public void setTabBackground(int color) {
        setBackgroundColor(color);
    }

    /** Builds the tabs from the adapter. */
    public void initTabs() {
        removeAllViews();
        titles.clear();
        dots.clear();
        int count = tabCount > 0 ? Math.min(tabCount, adapter.getCount()) : adapter.getCount();
        for (int i = 0; i < count; i++) {
            FrameLayout tab = new FrameLayout(getContext());
            TextView title = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            title.setText(adapter.getTitle(i));
            title.setPadding(0, 0, 0, textMarginBottom);
            tab.addView(title, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            TextView dot = new TextView(getContext());
            dot.setBackgroundColor(Color.RED);
            dot.setVisibility(GONE);
            int size = (int) (6 * getResources().getDisplayMetrics().density);
            tab.addView(dot, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
            final int index = i;
            tab.setOnClickListener(v -> onTabClick(index));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            titles.add(title);
            dots.add(dot);
        }
        setCurrentItem(currentItem < 0 ? 0 : currentItem);
    }

    private void onTabClick(int index) {
        if (!userControlEnabled) {
            return;
        }
        boolean changed = index != currentItem;
        setCurrentItem(index);
        if (listener != null) {
            listener.onTabSelected(index, changed);
        }
    }

    /** Marks the tab selected, without telling the listener. */
    public void setCurrentItem(int index) {
        currentItem = index;
        for (int i = 0; i < titles.size(); i++) {
            titles.get(i).setTextColor(i == index ? SELECTED_COLOR : NORMAL_COLOR);
            titles.get(i).setSelected(i == index);
        }
    }

    public void setRedDot(boolean show, int index) {
        if (index >= 0 && index < dots.size()) {
            dots.get(index).setVisibility(show ? VISIBLE : GONE);
        }
    }

    public void setUserControlEnable(boolean enabled) {
        userControlEnabled = enabled;
    }

    /** Redraws the tabs after the unread counts changed. */
    public void refreshUnread() {
        invalidate();
    }
}
