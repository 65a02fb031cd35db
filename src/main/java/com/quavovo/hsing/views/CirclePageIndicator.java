/*
 * Draws one dot per page of the attached pager's adapter, in a row centred in the view. The
 * current page's dot is opaque white and the others are half-transparent white. setViewPager
 * registers the view as the pager's page-change listener and reads the pager's current item. Each
 * onPageSelected then stores the new position and redraws. The scroll callbacks do nothing, so the
 * filled dot jumps to a page once it is selected and never slides between dots.
 */
package com.quavovo.hsing.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Dots under a pager, one a page, the current page's filled. */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint empty = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private float radius;
    private int spacing;
    private int current;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Default sizes are given in dp and turned into pixels: at density 2 the radius is 6px and
        // the spacing is 24px.
        radius = 3 * density;
        spacing = (int) (12 * density);
        fill.setColor(Color.WHITE);
        // The 0x80 alpha byte makes unselected dots about half opaque.
        empty.setColor(0x80FFFFFF);
    }

    /** Dot radius and the distance between dot centres, in pixels. */
    public void setIndicatorSize(float radius, int spacing) {
        this.radius = radius;
        this.spacing = spacing;
        invalidate();
    }

    public void setViewPager(ViewPager pager) {
        // Detaches from the previous pager so its page changes stop moving these dots.
        if (viewPager != null) viewPager.removeOnPageChangeListener(this);
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        current = pager.getCurrentItem();
        invalidate();
    }

    private int count() {
        // No pager, or a pager with no adapter, counts as zero pages.
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        // Zero or one page draws nothing.
        if (count < 2) return;
        // This is the span from the first dot centre to the last. With 5 pages at spacing 24 it is
        // 96, so in a 300px-wide view the first centre sits at x=102 and the last at 198.
        float width = spacing * (count - 1);
        float x = (getWidth() - width) / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x + i * spacing, y, radius, i == current ? fill : empty);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
