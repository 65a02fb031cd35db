package com.quavovo.hsing.views;

import android.widget.FrameLayout;

public class SpaceTabLayout2 extends FrameLayout {

    /** Hears a tap on a tab, by its position. */
    public interface OnTabClickListener {
        void onTabClick(int position);
    }

    /** The tabs' titles, one a position. */
    public abstract static class Adapter {
        public abstract int getCount();

        public abstract CharSequence getTitle(int position);
    }

    private final android.widget.LinearLayout tabs;
    private OnTabClickListener onTabClickListener;
    private int currentItem;
    private android.content.res.ColorStateList textColors;

    public SpaceTabLayout2(android.content.Context context) {
        this(context, null);
    }

    public SpaceTabLayout2(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
        tabs = new android.widget.LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows one tab a title of the adapter. */
    public void setAdapter(Adapter adapter) {
        tabs.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            android.widget.TextView tab = new android.widget.TextView(getContext());
            tab.setText(adapter.getTitle(i));
            tab.setGravity(android.view.Gravity.CENTER);
            if (textColors != null) {
                tab.setTextColor(textColors);
            }
            tab.setOnClickListener(v -> {
                setCurrentItem(position);
                if (onTabClickListener != null) {
                    onTabClickListener.onTabClick(position);
                }
            });
            tabs.addView(tab, new android.widget.LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        setCurrentItem(Math.min(currentItem, Math.max(0, adapter.getCount() - 1)));
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.onTabClickListener = listener;
    }

    /** Marks the tab at position as the selected one. */
    public void setCurrentItem(int position) {
        currentItem = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setSelected(i == position);
        }
    }

    /** Colours the titles from a colour state list (selected and normal). */
    public void setTextColorStyle(int colorRes) {
        textColors = androidx.core.content.ContextCompat.getColorStateList(getContext(), colorRes);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((android.widget.TextView) tabs.getChildAt(i)).setTextColor(textColors);
        }
    }
}
