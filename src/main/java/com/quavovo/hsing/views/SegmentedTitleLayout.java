package com.quavovo.hsing.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.quavovo.hsing.model.TitleLayoutModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A title bar of segments (tabs), each with a red dot, and a line under the selected one. A click
 * on a segment selects it and tells the callback its id; while a pager scrolls, the line and the
 * text colours follow it.
 */
public class SegmentedTitleLayout extends LinearLayout {

    /** Told the id of the segment checked. */
    public interface CheckedChangedCallback {
        void onSegmentChecked(int tabId);
    }

    private static final int SELECTED_COLOR = Color.parseColor("#2A2A2A");
    private static final int NORMAL_COLOR = Color.parseColor("#919191");

    private final List<TitleLayoutModel> models = new ArrayList<>();
    private final List<HSingTextXView> titles = new ArrayList<>();
    private final List<View> dots = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CheckedChangedCallback callback;
    private HSingTextXView.FontWeight unSelectWeight = HSingTextXView.FontWeight.REGULAR;
    private HSingTextXView.FontWeight selectWeight = HSingTextXView.FontWeight.BOLD;
    private int selectedColor = SELECTED_COLOR;
    private int normalColor = NORMAL_COLOR;
    private int selectedSizeSp;
    private int normalSizeSp;
    private int lineWidthDp = 18;
    private boolean selectedBold = true;
    private int selectedIndex;
    /** Where the line stands, as a segment position (fractions while scrolling). */
    private float linePosition;
    private float bounce;

    public SegmentedTitleLayout(Context context) {
        this(context, null);
    }

    public SegmentedTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        linePaint.setColor(SELECTED_COLOR);
    }

    /** The segments, the one selected by position and, when it names one, by id. */
    public void setData(List<TitleLayoutModel> data, int position, int checkedId) {
        models.clear();
        models.addAll(data);
        selectedIndex = position;
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i).mTitleTabId == checkedId) {
                selectedIndex = i;
            }
        }
        linePosition = selectedIndex;
    }

    public void setUnSelectTextWeight(HSingTextXView.FontWeight weight) {
        unSelectWeight = weight;
    }

    /** The segments as setData takes them, their views built at once. */
    public void setTabs(List<TitleLayoutModel> data, int position, int checkedId) {
        setData(data, position, checkedId);
        applyStyle();
    }

    public void setSelectTextWeight(HSingTextXView.FontWeight weight) {
        selectWeight = weight;
        refreshTitles();
    }

    /** The text colours of the selected segment and of the others. */
    public void setTextColors(int selected, int normal) {
        selectedColor = selected;
        normalColor = normal;
        linePaint.setColor(selected);
        refreshTitles();
    }

    /** The text sizes (sp) of the selected segment and of the others. */
    public void setTextSizes(int selectedSp, int normalSp) {
        selectedSizeSp = selectedSp;
        normalSizeSp = normalSp;
        refreshTitles();
    }

    /** The width (dp) of the line under the selected segment. */
    public void setBottomLineWidth(int widthDp) {
        lineWidthDp = widthDp;
        invalidate();
    }

    public void setIsSelectedBold(boolean bold) {
        selectedBold = bold;
        refreshTitles();
    }

    public void setCheckedChangedCallback(CheckedChangedCallback callback) {
        this.callback = callback;
    }

    /** Builds the segment views from the data. */
    public void applyStyle() {
        removeAllViews();
        titles.clear();
        dots.clear();
        for (int i = 0; i < models.size(); i++) {
            FrameLayout cell = new FrameLayout(getContext());
            HSingTextXView title = new HSingTextXView(getContext());
            title.setGravity(Gravity.CENTER);
            title.setText(models.get(i).mTitle);
            cell.addView(title, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
            View dot = new View(getContext());
            dot.setBackgroundColor(Color.RED);
            dot.setVisibility(GONE);
            int size = (int) (6 * getResources().getDisplayMetrics().density);
            cell.addView(dot, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
            final int tabId = models.get(i).mTitleTabId;
            cell.setOnClickListener(v -> selectTab(tabId, true));
            addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            titles.add(title);
            dots.add(dot);
        }
        refreshTitles();
    }

    private int indexOf(int tabId) {
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i).mTitleTabId == tabId) {
                return i;
            }
        }
        return -1;
    }

    /** Selects the segment with the id; with notify the callback hears it. */
    public void selectTab(int tabId, boolean notify) {
        int index = indexOf(tabId);
        if (index < 0) {
            return;
        }
        selectedIndex = index;
        linePosition = index;
        bounce = 0;
        refreshTitles();
        invalidate();
        if (notify && callback != null) {
            callback.onSegmentChecked(tabId);
        }
    }

    public void showDot(int tabId) {
        int index = indexOf(tabId);
        if (index >= 0 && index < dots.size()) {
            dots.get(index).setVisibility(VISIBLE);
        }
    }

    public void hideDot(int tabId) {
        int index = indexOf(tabId);
        if (index >= 0 && index < dots.size()) {
            dots.get(index).setVisibility(GONE);
        }
    }

    /** Moves the line the offset of the way from one segment to another. */
    public void updateIndicator(int from, int to, float offset) {
        linePosition = from + (to - from) * offset;
        invalidate();
    }

    /** Blends the two segments' text colours by the offset. */
    public void updateTextColor(int from, int to, float offset) {
        if (from < 0 || to < 0 || from >= titles.size() || to >= titles.size()) {
            return;
        }
        titles.get(from).setTextColor(blend(selectedColor, normalColor, offset));
        titles.get(to).setTextColor(blend(normalColor, selectedColor, offset));
    }

    /** Stretches the line by the offset while it bounces past the last segment. */
    public void updateBounce(int from, int to, float offset) {
        bounce = offset * (to - from);
        invalidate();
    }

    private static int blend(int a, int b, float f) {
        return Color.rgb((int) (Color.red(a) + (Color.red(b) - Color.red(a)) * f),
                (int) (Color.green(a) + (Color.green(b) - Color.green(a)) * f),
                (int) (Color.blue(a) + (Color.blue(b) - Color.blue(a)) * f));
    }

    private void refreshTitles() {
        for (int i = 0; i < titles.size(); i++) {
            boolean selected = i == selectedIndex;
            titles.get(i).setTextColor(selected ? selectedColor : normalColor);
            titles.get(i).setTextWight(selected && selectedBold ? selectWeight : unSelectWeight);
            int size = selected ? selectedSizeSp : normalSizeSp;
            if (size > 0) {
                titles.get(i).setTextSize(size);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (models.isEmpty()) {
            return;
        }
        float cell = (float) getWidth() / models.size();
        float half = lineWidthDp / 2f * getResources().getDisplayMetrics().density;
        float center = cell * (linePosition + 0.5f);
        float h = 3 * getResources().getDisplayMetrics().density;
        canvas.drawRect(center - half, getHeight() - h, center + half + bounce * cell, getHeight(), linePaint);
    }
}
