// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, served on JitPack only): a line
// at the bottom under the selected tab; with MODE_EXACTLY it is lineWidth wide and centred in the
// tab, otherwise it spans the tab.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private int mode;
    private float lineWidth;
    private float lineHeight;
    private float roundRadius;
    private float yOffset;
    private List<Integer> colors;
    private int position;
    private float positionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        if (mode != MODE_MATCH_EDGE && mode != MODE_WRAP_CONTENT && mode != MODE_EXACTLY) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        this.mode = mode;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }

    private int tabCount() {
        if (getParent() instanceof ViewGroup) {
            ViewGroup navigator = (ViewGroup) getParent();
            View titles = navigator.getChildAt(0);
            if (titles instanceof ViewGroup) {
                return Math.max(((ViewGroup) titles).getChildCount(), 1);
            }
        }
        return 1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Tabs are taken as equal slices of this view's width; MagicIndicator places the line from
        // each title's reported position data.
        float tabWidth = getWidth() / (float) tabCount();
        float left = (position + positionOffset) * tabWidth;
        float right = left + tabWidth;
        // MODE_WRAP_CONTENT spans the whole tab here, as MODE_MATCH_EDGE does; MagicIndicator
        // narrows it to the title's content.
        if (mode == MODE_EXACTLY) {
            float centre = left + tabWidth / 2;
            left = centre - lineWidth / 2;
            right = centre + lineWidth / 2;
        }
        float bottom = getHeight() - yOffset;
        lineRect.set(left, bottom - lineHeight, right, bottom);
        if (colors != null && !colors.isEmpty()) {
            // No colour blend while scrolling, unlike MagicIndicator, which mixes the current and
            // next colour by the offset.
            paint.setColor(colors.get(position % colors.size()));
        }
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        this.positionOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
