package com.quavovo.hsing.views;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

import app.util.LyricReader;

import com.quavovo.hsing.model.LyricObject;
import com.quavovo.hsing.model.PlayMsObj;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Draws a song's lyric lines into a LyricView: the line playing at the current time is drawn in
 * the highlight color when highlighting is on, and with auto scroll the page follows that line.
 * The time comes from the provider when one is set, else from the last setPlayTime.
 */
public class LyricDrawer {

    /** The text size, in pixels, that lyric files are read with. */
    public static float lyricConfig = 48f;

    /** Gives the drawer the play clock that the lyrics follow. */
    public interface DrawerCallback {
        PlayMsObj getMillisecond();
    }

    /** Where the drawer reads the play time from at each frame. */
    public interface PlayTimeProvider {
        PlayMsObj getPlayTime();
    }

    private final View owner;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<LyricObject> lines = new ArrayList<>();
    private PlayTimeProvider provider;
    private long playTime;
    private boolean autoScroll;
    private boolean highlight;
    private boolean center;
    private boolean touchEnabled = true;
    private boolean showTitle = true;
    private float lineSpacing;
    private int[] fadeColors;
    private float[] fadePositions;
    private float scrollOffset;
    private int maxLines = Integer.MAX_VALUE;
    private float lineScale = 1f;
    private int paddingLeft;
    private int paddingTop;

    public LyricDrawer(View owner) {
        this.owner = owner;
        paint.setColor(Color.WHITE);
        highlightPaint.setColor(Color.WHITE);
    }

    /** The lines to draw; area is the song's area that they were read for. */
    public void setLyrics(List<LyricObject> lyrics, int area) {
        lines.clear();
        if (lyrics != null) {
            lines.addAll(lyrics);
        }
        scrollOffset = 0;
        owner.postInvalidate();
    }

    /** The play clock comes from callback (null: the last setPlayTime). */
    public void setCallback(DrawerCallback callback) {
        provider = callback == null ? null : callback::getMillisecond;
    }

    /** Mode 2 shows the lines still; any other mode follows the line playing. */
    public void setDisplayMode(int mode) {
        autoScroll = mode != 2;
    }

    /** As setDisplayMode(mode), drawing at most lines lines. */
    public void setDisplayMode(int mode, int lines) {
        setDisplayMode(mode);
        maxLines = lines;
    }

    public void setMaxLines(int lines) {
        maxLines = lines;
    }

    public void setHighlightEnabled(boolean enabled) {
        highlight = enabled;
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        highlightPaint.setAlpha(alpha);
    }

    /** Space kept at the left and top of the view; right and bottom are not used. */
    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
    }

    /** The line height as a multiple of the text's own. */
    public void setLineScale(float scale) {
        lineScale = scale;
    }

    /** No lines, time 0, page at the top. */
    public void reset() {
        lines.clear();
        playTime = 0;
        scrollOffset = 0;
        owner.postInvalidate();
    }

    /**
     * Reads the lyric file at path into the lines, wrapped to maxWidth at the current text size;
     * returns them.
     */
    public List<LyricObject> parseLyrics(String path, int lineCount, int maxWidth) {
        LinkedList<LyricObject> read = LyricReader.parseLyrics(paint.getTextSize(), path, paint, maxWidth, false, lineCount);
        lines.clear();
        lines.addAll(read);
        owner.postInvalidate();
        return lines;
    }

    /** Keeps the lines that play between startMs and endMs. */
    public void setTimeRange(long startMs, long endMs, int lineCount) {
        Iterator<LyricObject> it = lines.iterator();
        while (it.hasNext()) {
            LyricObject line = it.next();
            if (line.endtime <= startMs || line.begintime >= endMs) {
                it.remove();
            }
        }
        owner.postInvalidate();
    }

    public void setTextSize(float size) {
        paint.setTextSize(size);
        highlightPaint.setTextSize(size);
    }

    /** The play time in milliseconds; mode is the lyric mode it goes with. */
    public void setPlayTime(long ms, long mode) {
        playTime = ms;
    }

    public void setPlayTimeProvider(PlayTimeProvider provider) {
        this.provider = provider;
    }

    public void enableAutoScroll() {
        autoScroll = true;
    }

    public void setHighlightColor(int color) {
        highlightPaint.setColor(color);
    }

    public void enableHighlight() {
        highlight = true;
    }

    public void setCenter(boolean center) {
        this.center = center;
    }

    public void disableTouch() {
        touchEnabled = false;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    /** Leaves out the lines that carry no words (the title and point lines). */
    public void hideTitle() {
        showTitle = false;
    }

    /** Fades the lines from top to bottom through these colors at these positions (0..1). */
    public void setFadeGradient(int[] colors, float[] positions) {
        fadeColors = colors;
        fadePositions = positions;
    }

    public void setLineSpacing(float spacing) {
        lineSpacing = spacing;
    }

    /** Moves the page by dy pixels, for a drag on the view. */
    public void scrollBy(float dy) {
        scrollOffset += dy;
        owner.postInvalidate();
    }

    public void clear() {
        lines.clear();
        owner.postInvalidate();
    }

    public void draw(Canvas canvas, int width, int height) {
        long now = provider != null ? provider.getPlayTime().millisecond : playTime;
        List<LyricObject> shown = new ArrayList<>();
        for (LyricObject line : lines) {
            if (showTitle || !line.isPointWord) {
                shown.add(line);
            }
        }
        int current = -1;
        for (int i = 0; i < shown.size(); i++) {
            if (shown.get(i).begintime <= now) {
                current = i;
            }
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineHeight = (fm.descent - fm.ascent) * lineScale + lineSpacing;
        if (fadeColors != null && height > 0) {
            paint.setShader(new LinearGradient(0, 0, 0, height, fadeColors, fadePositions, Shader.TileMode.CLAMP));
        } else {
            paint.setShader(null);
        }
        int first = autoScroll && current > 0 ? current : 0;
        float y = paddingTop - fm.ascent + scrollOffset;
        for (int i = first; i < shown.size() && i - first < maxLines && y - fm.ascent < height + lineHeight; i++) {
            LyricObject line = shown.get(i);
            String text = line.lrc == null ? "" : line.lrc;
            Paint p = highlight && i == current ? highlightPaint : paint;
            float x = center ? (width - p.measureText(text)) / 2f : paddingLeft;
            canvas.drawText(text, x, y, p);
            y += lineHeight;
        }
    }
}
