/*
 * Shows a horizontally scrolling row of text tabs built from an Adapter and keeps one of them
 * selected. The tabs are TextViews inside a LinearLayout, which sits in a HorizontalScrollView,
 * and that row draws the selected tab's underline after its children. Most setters store a value
 * and call notifyTabsChanged(), which rebuilds every tab from the adapter and then reselects
 * through setCurrentItem(). The padding and colour setters also update the tabs already built.
 * current holds the selected position, or -1 while nothing is selected, and both the selection
 * styling and the underline read it.
 */
package com.quavovo.hsing.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrolling row of text tabs from an adapter. A click on a tab selects it and tells the
 * listener its position; the selected tab is shown selected (bold when asked) with an optional
 * underline.
 */
public class SpaceTabLayout2 extends FrameLayout {

    /** The tabs' titles. */
    public abstract static class Adapter {
        public abstract int getCount();

        public abstract CharSequence getTitle(int position);

        /** The dimension resource of each tab's width; 0: each tab as wide as its title. */
        public int getTabWidthResId() {
            return 0;
        }
    }

    public interface OnTabClickListener {
        void onTabClick(int position);
    }

    private final HorizontalScrollView scrollView;
    private final LinearLayout tabs;
    /**
     * Paints the underline. Its colour is taken from the selected tab on each draw.
     */
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Adapter adapter;
    private OnTabClickListener listener;
    /**
     * The selected position, -1 until a tab is selected. notifyTabsChanged() reads it to keep the
     * selection across rebuilds.
     */
    private int current = -1;
    private int tabTextStyle;
    private int style;
    private int tabInPadding;
    private int tabMargin;
    private boolean selectedBold;
    private boolean indicator;
    private int indicatorMargin;
    private ColorStateList textColors;
    private int tabTextSize;
    private int averageTabs;
    /**
     * Underline width in pixels. Any value of 0 or less makes the underline span the tab, less
     * indicatorMargin on each side.
     */
    private int lineWidth = -1;

    public SpaceTabLayout2(Context context) {
        this(context, null);
    }

    public SpaceTabLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        // Drawing the underline after super.dispatchDraw puts it over the tab texts. Invalidating
        // this row is what makes the underline redraw.
        tabs = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                drawIndicator(this, canvas);
            }
        };
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        scrollView.addView(tabs);
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The underline is 3 dp thick, for example 6 px at density 2.
        indicatorPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public HorizontalScrollView getScrollView() {
        return scrollView;
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        notifyTabsChanged();
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    /** Rebuilds the tabs from the adapter, keeping the selected position when it still exists. */
    public void notifyTabsChanged() {
        tabs.removeAllViews();
        // With no adapter the row is left empty and no tab is selected.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(tabInPadding, 0, tabInPadding, 0);
            if (tabTextStyle != 0) androidx.core.widget.TextViewCompat.setTextAppearance(tab, tabTextStyle);
            if (textColors != null) tab.setTextColor(textColors);
            if (tabTextSize > 0) tab.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, tabTextSize);
            final int position = i;
            // setCurrentItem runs before the listener, so getCurrentItem() already returns the
            // clicked position inside onTabClick.
            tab.setOnClickListener(v -> {
                setCurrentItem(position);
                if (listener != null) listener.onTabClick(position);
            });
            // With even tabs, each tab takes width 0 and weight 1 and shares the row by the weight
            // sum set in setAverageTab. Otherwise a tab takes the adapter's dimension, or the
            // width of its own title.
            LinearLayout.LayoutParams lp = averageTabs > 0
                    ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(adapter.getTabWidthResId() != 0
                            ? getResources().getDimensionPixelSize(adapter.getTabWidthResId())
                            : LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // The margin goes only between tabs, never before the first one.
            if (i > 0) lp.setMarginStart(tabMargin);
            tabs.addView(tab, lp);
        }
        // The saved position is clamped to the new count. With 3 tabs, 5 selects 2, and the
        // initial -1 selects 0.
        int selected = current;
        current = -1;
        if (count > 0) setCurrentItem(Math.max(0, Math.min(selected, count - 1)));
    }

    /** The text appearance of the tabs. */
    public void setTabTextStyle(int styleRes) {
        tabTextStyle = styleRes;
        notifyTabsChanged();
    }

    public void setCurrentItem(int position) {
        // Positions outside the built tabs are ignored and leave current as it was.
        if (position < 0 || position >= tabs.getChildCount()) return;
        current = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            // Every tab is restyled, so the tab selected before loses its selected state and its
            // bold face.
            tab.setTypeface(null, selected && selectedBold ? Typeface.BOLD : Typeface.NORMAL);
        }
        View tab = tabs.getChildAt(position);
        // Posted so that it runs after layout has given the tab its left edge. tabMargin is
        // subtracted to keep the gap before the tab in view, and the scroll never goes below 0.
        scrollView.post(() -> scrollView.smoothScrollTo(Math.max(0, tab.getLeft() - tabMargin), 0));
        tabs.invalidate();
    }

    public int getCurrentItem() {
        return current;
    }

    /** The tabs' text size, in pixels. */
    public void setTabTextSize(int px) {
        tabTextSize = px;
        notifyTabsChanged();
    }

    /** The row's background from a resource; 0 takes it away. */
    public void setBackground(int resId) {
        setBackgroundResource(resId);
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setTabOutPadding(int padding) {
        // Pads the row rather than each tab, so this space lies only at the row's two ends.
        tabs.setPadding(padding, 0, padding, 0);
    }

    public void setTabInPadding(int padding) {
        tabInPadding = padding;
        // Applied to the tabs already built, and stored for the tabs notifyTabsChanged() builds
        // later.
        for (int i = 0; i < tabs.getChildCount(); i++) tabs.getChildAt(i).setPadding(padding, 0, padding, 0);
    }

    public void setTabMargin(boolean enable, int margin) {
        // A disabled margin is stored as 0. A rebuild follows because the margins live in each
        // tab's layout params.
        tabMargin = enable ? margin : 0;
        notifyTabsChanged();
    }

    public void setTextColorStyle(int colorStateListRes) {
        textColors = getContext().getColorStateList(colorStateListRes);
        for (int i = 0; i < tabs.getChildCount(); i++) ((TextView) tabs.getChildAt(i)).setTextColor(textColors);
    }

    public void setTabLayoutBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    /** false takes the padding around and inside the tabs away. */
    public void setHasPadding(boolean hasPadding) {
        // Passing true changes nothing and does not restore earlier padding.
        if (!hasPadding) {
            setTabOutPadding(0);
            setTabInPadding(0);
        }
    }

    /** Shares the row evenly among count tabs instead of sizing each to its text. */
    public void setAverageTab(int count) {
        averageTabs = count;
        // fillViewport stretches the row to the scroll view's width, which gives the weights room.
        // With 3 tabs and count 4, each tab takes a quarter and a quarter stays empty. A weight
        // sum of -1 lets LinearLayout add up the children's weights instead.
        scrollView.setFillViewport(count > 0);
        tabs.setWeightSum(count > 0 ? count : -1);
        notifyTabsChanged();
    }

    /** The underline's width in pixels; -1 spans the tab. */
    public void setLineWidth(int width) {
        lineWidth = width;
        tabs.invalidate();
    }

    public void setSelectedBold(boolean bold) {
        selectedBold = bold;
        // Reapplies the styling to the selected tab. With no selection (current -1) it does
        // nothing.
        setCurrentItem(current);
    }

    /** Shows an underline under the selected tab, inset by margin on each side. */
    public void setIndicator(boolean show, int margin) {
        indicator = show;
        indicatorMargin = margin;
        tabs.invalidate();
    }

    private void drawIndicator(LinearLayout row, Canvas canvas) {
        // Nothing is drawn when the underline is off or no valid tab is selected.
        if (!indicator || current < 0 || current >= row.getChildCount()) return;
        View tab = row.getChildAt(current);
        TextView text = (TextView) tab;
        // The underline takes the selected tab's current text colour, so the selected colour of a
        // ColorStateList carries over to it.
        indicatorPaint.setColor(text.getCurrentTextColor());
        // y lies one stroke width above the row's bottom, so the whole stroke stays inside the
        // row.
        float y = row.getHeight() - indicatorPaint.getStrokeWidth();
        if (lineWidth > 0) {
            // A fixed width is centred under the tab and ignores indicatorMargin. A tab spanning
            // 100 to 200 with lineWidth 40 gets a line from 130 to 170.
            float center = (tab.getLeft() + tab.getRight()) / 2f;
            canvas.drawLine(center - lineWidth / 2f, y, center + lineWidth / 2f, y, indicatorPaint);
            return;
        }
        canvas.drawLine(tab.getLeft() + indicatorMargin, y, tab.getRight() - indicatorMargin, y, indicatorPaint);
    }
}
