package com.quavovo.hsing.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

/** Sparks that fly off the score cursor on a hit; the score view tells it the cursor row. */
public class FlyView extends View {

    private static final long LIFE_MS = 600;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArrayList<long[]> sparks = new ArrayList<>();
    private int offsetY;

    public FlyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    /** Follows the cursor at row y of the score view; a hit sends off a spark from there. */
    public void update(boolean fire, int y) {
        if (fire) {
            sparks.add(new long[]{SystemClock.uptimeMillis(), y + offsetY});
        }
        if (!sparks.isEmpty()) {
            invalidate();
        }
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = SystemClock.uptimeMillis();
        Iterator<long[]> it = sparks.iterator();
        while (it.hasNext()) {
            long[] spark = it.next();
            float t = (now - spark[0]) / (float) LIFE_MS;
            if (t >= 1f) {
                it.remove();
                continue;
            }
            paint.setAlpha((int) (255 * (1f - t)));
            canvas.drawCircle(getWidth() * t, spark[1] - getHeight() * 0.2f * t, 6f, paint);
        }
        if (!sparks.isEmpty()) {
            invalidate();
        }
    }
}
