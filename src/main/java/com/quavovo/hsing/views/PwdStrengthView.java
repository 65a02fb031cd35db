/*
 * Rates a password from 0 to 3 and draws three equal bars, filling as many as the rating. Each
 * filled bar takes the colour for that rating.
 */
package com.quavovo.hsing.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows the strength of a password as three bars: one for a usable length, one more for each
 * further kind of character (letters, digits, others) that it mixes.
 */
public class PwdStrengthView extends View {
    private static final int[] COLORS = {Color.parseColor("#FF5A5A"), Color.parseColor("#FFB300"), Color.parseColor("#2DC76D")};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int strength;

    public PwdStrengthView(Context context) {
        super(context);
    }

    public PwdStrengthView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateStrength(String password) {
        int level = 0;
        // A null password or one under 6 characters rates 0. Otherwise each kind found counts
        // once: "abc123" rates 2 and "abc12!" rates 3.
        if (password != null && password.length() >= 6) {
            boolean letter = false, digit = false, other = false;
            for (char c : password.toCharArray()) {
                // Character.isLetter also accepts letters outside the Latin alphabet; anything
                // neither letter nor digit counts as "other".
                if (Character.isLetter(c)) letter = true;
                else if (Character.isDigit(c)) digit = true;
                else other = true;
            }
            level = (letter ? 1 : 0) + (digit ? 1 : 0) + (other ? 1 : 0);
        }
        // Redraws only when the rating changes.
        if (level != strength) {
            strength = level;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The gap between bars equals the view's height. For a 300x6 view, each bar is (300 - 12)
        // / 3 = 96 wide, and the bars start at 0, 102 and 204.
        float gap = getHeight();
        float w = (getWidth() - 2 * gap) / 3f;
        for (int i = 0; i < 3; i++) {
            // At rating 0 no bar passes i < strength, so COLORS is never indexed with -1 and every
            // bar gets the empty colour.
            paint.setColor(i < strength ? COLORS[strength - 1] : Color.parseColor("#E5E5E5"));
            float left = i * (w + gap);
            canvas.drawRect(left, 0, left + w, getHeight(), paint);
        }
    }
}
