package com.quavovo.hsing.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a song's lyric lines, drawn by its LyricDrawer. Unless the drawer's touch is off, a
 * vertical drag moves the lines.
 */
public class LyricView extends View {

    private final LyricDrawer drawer = new LyricDrawer(this);
    private float lastY;

    public LyricView(Context context) {
        this(context, null);
    }

    public LyricView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LyricDrawer getDrawer() {
        return drawer;
    }

    /** How many lines the view shows at once. */
    public void setShowLines(int lines) {
        drawer.setMaxLines(lines);
    }

    /** Drops the lines; the view draws nothing more. */
    public void release() {
        drawer.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawer.draw(canvas, getWidth(), getHeight());
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!drawer.isTouchEnabled()) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            drawer.scrollBy(event.getY() - lastY);
            lastY = event.getY();
        }
        return true;
    }
}
