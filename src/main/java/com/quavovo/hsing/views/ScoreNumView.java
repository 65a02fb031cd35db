/*
 * Draws an integer score one character at a time with a fixed gap, starting at the view's
 * top-left. getWH sums the glyph widths and gaps and takes the font's ascent-to-descent height.
 * onMeasure reports that size, so the view wraps its digits, and setScore asks for a new layout
 * because the size changes with the text.
 */
package com.quavovo.hsing.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

/**
 * A recording's score in big digits: setScore sets the number, the digits' height and the gap
 * between them; getWH is the size the digits take.
 */
public class ScoreNumView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String digits = "0";
    private int gap;

    public ScoreNumView(Context context) {
        this(context, null);
    }

    public ScoreNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        // The starting text size is 40dp; setScore replaces it only with a positive height.
        paint.setTextSize(getResources().getDisplayMetrics().density * 40);
    }

    public void setScore(int score, int digitHeight, int gap) {
        this.digits = String.valueOf(score);
        this.gap = gap;
        // A digitHeight of 0 or less keeps the current text size.
        if (digitHeight > 0) paint.setTextSize(digitHeight);
        // A new score can change the width, so layout must run again and not only a redraw.
        requestLayout();
        invalidate();
    }

    public String getScoreText() {
        return digits;
    }

    /** Width and height the digits take. */
    public int[] getWH() {
        float width = 0;
        for (int i = 0; i < digits.length(); i++) {
            // Glyphs are measured one by one to match how onDraw places them. With a score of 95,
            // glyphs 30 px wide and a gap of 4, the width is 30 + 30 + 4 = 64.
            width += paint.measureText(digits, i, i + 1);
        }
        // A single digit adds no gap, and max keeps the count from going below 0.
        width += gap * Math.max(0, digits.length() - 1);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return new int[]{(int) Math.ceil(width), (int) Math.ceil(fm.descent - fm.ascent)};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] wh = getWH();
        // resolveSize keeps this size unless the parent's spec caps or fixes it.
        setMeasuredDimension(resolveSize(wh[0], widthMeasureSpec), resolveSize(wh[1], heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = 0;
        // Ascent is negative, so a baseline at -ascent puts the top of the tallest glyphs at y =
        // 0, matching the height from getWH.
        float y = -paint.getFontMetrics().ascent;
        for (int i = 0; i < digits.length(); i++) {
            canvas.drawText(digits, i, i + 1, x, y, paint);
            x += paint.measureText(digits, i, i + 1) + gap;
        }
    }
}
