/*
 * Draws a scrolling pitch guide for singing and scores a live voice against it. loadData turns
 * pitch JSON from AudioJNI into target WaveWord bars, shifts and clips them to the lyric lines,
 * and gives each bar a rectangle from its time and position. Each onAudioData or updateRecord call
 * cuts the span since the previous call into recorded pieces, one per overlapping target.
 * matchWord judges each piece, overlapping time is added to scoreSum, and the abstract callbacks
 * are told before a redraw is posted. onDraw scrolls everything by the play time and paints
 * targets, matched pieces, the cursor and a score display chosen by scoreType; loadData must run
 * first because it sets the scale fields every other step reads.
 */
package com.quavovo.hsing.score;

import JNI.pack.AudioJNI;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.LyricObject;
import com.quavovo.hsing.model.WaveWord;
import com.quavovo.hsing.views.FlyView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.TuplesKt;

import kotlin.collections.CollectionsKt;

import app.util.StringFormatter;
import app.util.DimenUtils;

/**
 * Subclasses supply onWordJudged, onScoreChanged and onRecordProgress. Time maps to x at one pixel
 * per 5 time units, offset by lineX. Positions map to rows counted down from POSTION_MAX, so
 * higher positions sit higher on screen.
 */
public abstract class ScoreBasicView extends View {
    public static final Companion companion = new Companion(null);

    /**
     * Screen width, not the measured view width; scoreRect and isOnScreen use it as the right
     * edge.
     */
    private final int viewWidth = DimenUtils.getScreenWidth();
    public static final int MAX_RANK_COUNT = 8;
    /**
     * Height of the score bar header; it also becomes the top padding when scoreType is 0.
     */
    private int mHeadHeight = DimenUtils.dpToPx(14.0f);
    private int mTopPadding = mHeadHeight;
    /**
     * Together with mLowerLevel, which this code never assigns and so stays 0, this bounds the
     * recorded levels isInLevelRange accepts: 0 to 11 inclusive.
     */
    private int mUpperLevel = 11;
    /**
     * Row range for positions. loadData raises POSTION_MAX to the highest target position but
     * never lowers it, so the value carries over between loads.
     */
    protected int POSTION_MAX = 1;
    protected int POSTION_MIN = 1;
    /**
     * Row the cursor heads for. Each audio update resets it to POSTION_MIN and then sets it to the
     * position of the latest in-range piece for which isBingo() is true.
     */
    private int mRecordPosition;
    private List<WaveWord> mPitchList;
    private WaveWord mCurRecordWord;
    private int pitch;
    private int positionScale;
    private int paddingPx;
    private int lineWidth;
    private int lineX;
    /**
     * Current cursor y. drawPitchCursor moves it toward mRecordPosition's row by 2dp per frame.
     */
    private float animY;
    private Bitmap pointBitmap;
    private int currentIndex;
    /**
     * Number of newest recorded entries drawBingoBars scans; loadData sets it to lineX / 2.
     */
    private int windowSize;
    /**
     * End time of the last processed span. The next span starts here, and onDraw divides it by 5
     * to get the scroll offset in pixels.
     */
    private int mPlayTime;
    /**
     * Total overlap time of judged pieces against their targets; score is scoreSum / totalDuration
     * scaled to 0..10000.
     */
    private int scoreSum;
    private int totalDuration;
    private boolean isFinished;
    private int score;
    private boolean isPaused;
    /**
     * Recorded pieces in the order they were cut, including gap pieces added with index -1 and
     * leftover spans.
     */
    private final CopyOnWriteArrayList<WaveWord> mRecordedWordsList = new CopyOnWriteArrayList<>();
    private boolean hasBingo;
    private int mLowerLevel;

    protected final int getMTopPadding() {
        return mTopPadding;
    }

    private int mTimeOffset;
    private FlyView flyView;
    private int scoreType = 1;
    /**
     * First is the mPitchList index of the last hit, second is how many further misses on that
     * same word still count as feak.
     */
    private Pair<Integer, Integer> feakState;

    /**
     * Grade thresholds as fractions of the full 10000 score, parallel to score_label; drawScoreBar
     * also puts its tick marks at these fractions of the width.
     */
    private final float[] mScoreWdith = {0.05F, 0.1F, 0.2F, 0.3F, 0.7F, 0.8F, 0.9F};
    /**
     * Backdrop drawn until finish() is called; setScoreType replaces it with one of a different
     * height.
     */
    private Rect scoreRect = new Rect(0, mTopPadding, viewWidth, mTopPadding + DimenUtils.dpToPx(77.0f));
    private int outlineAlpha;
    private int outlineColor;
    private final String[] score_label = {"D", "C", "B", "A", "S", "SS", "SSS"};
    /**
     * Largest level difference, direct or after shifting one level by 12, that matchWord still
     * counts as right.
     */
    private final int NEAR_TPLORANCE = 2;
    /**
     * Number of misses after a hit on the same word that are still marked feak.
     */
    private final int FEAK_PENALTY = 4;
    /**
     * How many of the newest recorded entries matchWord rechecks when a hit arrives.
     */
    private final int LOOK_BACK_WORD = 3;
    private final int MAX_PAIRS = 200;
    /**
     * Each remaining lyric line paired with the target words clipped to it; the range filter in
     * loadData prunes it.
     */
    private final ArrayList<Pair<LyricObject, List<WaveWord>>> lyricGroups = new ArrayList<>();
    private ArrayList<Triple<Long, Long, Integer>> mTimeRanges = new ArrayList<>();
    private FileOutputStream logStream;

    private Paint mPaint;

    /**
     * Sets up the shared paint and decodes the bingo point bitmap once; the not-null check throws
     * if the resource fails to decode.
     */
    public ScoreBasicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outlineColor = HSingApplication.getResColor(R.color.black_20);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setTextSize(DimenUtils.dpToPx(13.0f));
        setLayerType(View.LAYER_TYPE_SOFTWARE, mPaint);

        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_bingo_point);
        Intrinsics.checkNotNullExpressionValue(bitmap, "decodeResource(context.r\u2026.drawable.ic_bingo_point)");
        this.pointBitmap = bitmap;
    }

    /**
     * Inclusive on both ends, e.g. with range 1..10 both 1 and 10 pass and 0 or 11 fail.
     */
    private boolean isWithinPositionRange(int position) {
        int min = POSTION_MIN;
        return (position <= POSTION_MAX) && (min <= position);
    }

    /**
     * One pixel per 5 time units with integer division, e.g. 1000 gives 200 and 9 gives 1.
     */
    private int timeToPixel(int time) {
        return time / 5;
    }

    /**
     * Judges one recorded piece (ultraWord) against the target word at mPitchList index position
     * and returns the updated feakState. A hit restarts the miss allowance and rescores recent
     * misses on that word. A miss decrements the allowance if it belongs to the same word.
     * Example: a hit on word 7 gives (7,4); the next four misses on word 7 are feak, leaving
     * (7,0), and a fifth miss is not.
     */
    private Pair<Integer, Integer> matchWord(WaveWord ultraWord, WaveWord word, int position, Pair<Integer, Integer> feakState) {
        boolean isFeak = false;
        boolean isRight;
        // a level counts as right when it is near the target, also one octave above or below
        if (isInLevelRange(ultraWord.level) && (Math.abs(ultraWord.level - word.level) <= NEAR_TPLORANCE || Math.abs(ultraWord.level + 12 - word.level) <= NEAR_TPLORANCE || Math.abs(ultraWord.level - (word.level + 12)) <= NEAR_TPLORANCE)) {
            isRight = true;
            // A hit always restarts the allowance at FEAK_PENALTY for this index, whatever the
            // previous state was.
            feakState = new Pair<>(position, FEAK_PENALTY);
            // Only the newest entries are revisited; with 10 recorded entries the loop checks
            // indices 7, 8 and 9.
            int from = Math.max(0, mRecordedWordsList.size() - LOOK_BACK_WORD);
            int size = mRecordedWordsList.size();

            for (int i = from; i < size; i++) {
                WaveWord temp = mRecordedWordsList.get(i);
                if (temp.wordIndex != position || temp.isBingo()) {
                    continue;
                }
                // Each earlier miss on this word is moved onto the target row and marked feak
                // before its overlap is scored.
                temp.position = word.position;
                temp.isFeak = true;
                Intrinsics.checkNotNullExpressionValue(temp, "temp");
                layoutWord(temp);
                writeLog(temp, word, temp.startTime, temp.lastTime);
                // Standard open-interval overlap test; the credited time is the shared span, e.g.
                // piece 100–180 and target 150–300 share 150–180, so 30 is added.
                if (word.startTime < temp.lastTime && temp.startTime < word.lastTime) {
                    int start = Math.max(temp.startTime, word.startTime);
                    int time = Math.min(temp.lastTime, word.lastTime) - start;
                    if (time > 0) {
                        temp.score = time;
                        scoreSum += time;
                        if (totalDuration > 0) {
                            // Example: scoreSum 1500 over totalDuration 6000 gives 2500. The min
                            // keeps the result at or below 10000, and the guard avoids dividing by
                            // zero.
                            score = Math.min((int) (10000.0f * (scoreSum * 1.0f / totalDuration)), 10000);
                        }
                    }
                }
            }
        } else {
            isRight = false;
        }
        if (!isRight) {
            // The allowance applies only while the miss is on the same target index and at least
            // one count remains.
            if (feakState != null && position == ((Number) feakState.getFirst()).intValue() && ((Number) feakState.getSecond()).intValue() > 0) {
                feakState = new Pair<>(feakState.getFirst(), Integer.valueOf(((Number) feakState.getSecond()).intValue() - 1));
                isFeak = true;
            }
        }
        // Hits and feak misses are drawn on the target's row. Other misses with an accepted level
        // are offset from it by the level difference, and any other piece is not laid out here.
        if (isFeak || isRight) {
            ultraWord.position = word.position;
            layoutWord(ultraWord);
        } else if (isInLevelRange(ultraWord.level)) {
            ultraWord.position = calcPosition(word, ultraWord.level);
            layoutWord(ultraWord);
        }

        // Both flags are written on every call, so a piece judged again loses any earlier state.
        ultraWord.isFeak = isFeak;
        ultraWord.isRight = isRight;
        return feakState;
    }

    /**
     * Builds the piece's screen rectangle. Left is its start time in pixels plus lineX, width is
     * its duration in pixels, and height is lineWidth centred on the row line.
     */
    private void layoutWord(WaveWord word) {
        final int left = timeToPixel(word.startTime) + lineX;
        // Row index is POSTION_MAX - position + POSTION_MIN, e.g. with range 1..10 position 10
        // lands in row 1 (top) and position 1 in row 10 (bottom).
        final int top = mTopPadding + paddingPx + (POSTION_MAX - word.position + POSTION_MIN) * positionScale - (lineWidth / 2);
        word.drawRect = new Rect(left, top, left + timeToPixel(word.lastTime - word.startTime), top + lineWidth);
    }

    /**
     * Draws a pill in the bottom-right corner holding the grade and the formatted score, sized
     * from the measured widths of both texts.
     */
    private void drawRightLabel(Canvas canvas){
        mPaint.setTypeface(Typeface.DEFAULT);
        mPaint.setTextSize(DimenUtils.dpToPx(12f));

        final String gradeStr = getGrade(score);
        final Float paintW = mPaint.measureText(gradeStr);
        final String scoreText = StringFormatter.format(HSingApplication.getResString(R.string.score_d), score);
        final Float scoreW = mPaint.measureText(scoreText);

        mPaint.setColor(HSingApplication.getResColor(R.color.color_312A54));
        mPaint.setAlpha(255);
        Path round = new Path();
        // Left edge leaves 15dp of padding around the two texts, and the pill runs to the right
        // and bottom edges of the view.
        float rLeft = getWidth() - DimenUtils.dpToPx(15.0f) + -scoreW - paintW;
        float rTop = getHeight() - DimenUtils.dpIntToPx(19);
        float radius = 360.0f;
        // Radii go in corner order top-left, top-right, bottom-right, bottom-left, so only the
        // left side is rounded.
        round.addRoundRect(new RectF(rLeft, rTop, getWidth(), getHeight()),
                new float[]{radius, radius, 0, 0, 0, 0, radius, radius}, Path.Direction.CCW);
        canvas.drawPath(round, mPaint);

        mPaint.setColor(HSingApplication.getResColor(R.color.pure_white));//White
        canvas.drawText(scoreText, getWidth() - DimenUtils.dpIntToPx(6) - scoreW, getHeight() - DimenUtils.dpToPx(5.0f), mPaint);
        if (Intrinsics.areEqual(gradeStr, "E")) {
            mPaint.setColor(HSingApplication.getResColor(R.color.color_919191));//Gray
        } else {
            mPaint.setColor(HSingApplication.getResColor(R.color.color_FFB505));//Yellow
        }
        canvas.drawText(gradeStr, getWidth() - DimenUtils.dpToPx(9.0f) - scoreW - paintW, getHeight() - DimenUtils.dpToPx(5.0f), mPaint);
    }

    /**
     * Draws the grade at the top-left with the score just after it, then a translucent tab behind
     * both.
     */
    private void drawLeftLabel(Canvas canvas){
        final String gradeStr = getGrade(score);
        if (Intrinsics.areEqual(gradeStr, "E")) {
            mPaint.setColor(HSingApplication.getResColor(R.color.color_919191));//Gray
        } else {
            mPaint.setColor(HSingApplication.getResColor(R.color.color_FFB505));//Yellow
        }
        mPaint.setTypeface(Typeface.DEFAULT);
        mPaint.setTextSize(DimenUtils.dpToPx(12f));
        float gradeX = DimenUtils.dpToPx(4f);
        float gradeY = DimenUtils.dpToPx(19f);

        canvas.drawText(gradeStr, gradeX, gradeY, mPaint);

        final Float paintW = mPaint.measureText(gradeStr);


        mPaint.setColor(HSingApplication.getResColor(R.color.pure_white));
        mPaint.setTypeface(Typeface.DEFAULT);

        mPaint.setTextSize(DimenUtils.dpToPx(12f));
        mPaint.setAlpha(229);
        String scoreText = StringFormatter.format(HSingApplication.getResString(R.string.score_d), score);

        float scoreX = DimenUtils.dpToPx(7f);
        float scoreY = DimenUtils.dpToPx(19f);

        // The score is placed after the measured grade width plus 7dp, so it moves right as the
        // grade text gets longer.
        canvas.drawText(scoreText, scoreX + paintW, scoreY, mPaint);

        final Float paintW2 = mPaint.measureText(scoreText);

        // The tab is drawn after the texts, so its 20% white fill lies over them. Its right edge
        // is 13dp plus both text widths, rounded only on the right side.
        mPaint.setColor(HSingApplication.getResColor(R.color.pure_white_20));

        Path round = new Path();
        float top = DimenUtils.dpToPxFloat(5.0f);
        float right = DimenUtils.dpToPx(13.0f) + paintW + paintW2;
        float bottom = DimenUtils.dpToPxFloat(24.0f);
        float radius = 25f;
        round.addRoundRect(new RectF(0, top, right, bottom), new float[]{0, 0, radius, radius, radius, radius, 0, 0}, Path.Direction.CCW);
        canvas.drawPath(round, mPaint);
    }

    /**
     * Draws the vertical marker line at lineX and a gradient band left of it. The band shows at
     * full alpha while hasBingo holds and fades otherwise.
     */
    private void drawOutline(Canvas canvas){
        mPaint.setColor(HSingApplication.getResColor(R.color.pure_white_10));
        canvas.drawLine(lineX, mTopPadding, lineX, getMeasuredHeight(), mPaint);
        if (hasBingo) {
            outlineAlpha = 255;
        } else {
            // Fades by 10 per frame from 255, so after 26 frames without a bingo the band is fully
            // transparent.
            outlineAlpha = outlineAlpha - 10;
            if (outlineAlpha < 0) {
                outlineAlpha = 0;
            }
        }
        int[] outLineIds = new int[]{HSingApplication.getResColor(R.color.color_score_out_line_start),
                HSingApplication.getResColor(R.color.color_score_out_line_end)};
        GradientDrawable basicDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, outLineIds);
        basicDrawable.setBounds(0, mTopPadding, lineX, getMeasuredHeight());
        basicDrawable.setAlpha(outlineAlpha);
        basicDrawable.draw(canvas);
    }

    /**
     * Draws target bars shifted left by scrollOffset pixels, starting from the word at startIndex.
     */
    private void drawWordBars(Canvas canvas, int startIndex, int scrollOffset){
        if(mPitchList == null)
            return;

        mPaint.setColor(HSingApplication.getResColor(R.color.pure_white_30));
        boolean find = false;
        // Starts 10 words back so bars that began earlier but still reach into view are drawn too;
        // negative indices are skipped.
        for (int k = startIndex - 10; k < mPitchList.size(); k++) {
            if (k >= 0) {
                WaveWord word = mPitchList.get(k);
                RectF rect = new RectF(word.drawRect.left - scrollOffset, word.drawRect.top, word.drawRect.right - scrollOffset, word.drawRect.bottom);
                if (isOnScreen(rect.left, rect.right)) {
                    canvas.drawRoundRect(rect, lineWidth / 2.0f, lineWidth / 2.0f, mPaint);
                    find = true;
                } else if (find) {
                    return;
                }
            }
        }
    }

    /**
     * Eases the cursor toward endPosY, draws the bingo bitmap beside it while hasBingo holds, then
     * draws the dot at lineX.
     */
    private void drawPitchCursor(Canvas canvas, int endPosY){
        // move the cursor toward the target line by a fixed step per frame
        if (animY > endPosY) {
            float step = -DimenUtils.dpToPxFloat(2.0f);
            // The clamp stops overshoot, e.g. with a 4 px step and a 3 px gap the cursor lands
            // exactly on the target instead of passing it.
            if (animY + step <= endPosY) {
                animY = endPosY;
            } else {
                animY += step;
            }
        } else if (animY < endPosY) {
            float step = DimenUtils.dpToPxFloat(2.0f);
            if (animY + step >= endPosY) {
                animY = endPosY;
            } else {
                animY += step;
            }
        }
        mPaint.setColor(HSingApplication.getResColor(R.color.pure_white));
        if (hasBingo) {

            canvas.drawBitmap(pointBitmap, (Rect) null, new RectF(DimenUtils.dpToPx(5.0f), animY - DimenUtils.dpToPx(25.0f), DimenUtils.dpToPx(113.0f), (animY - DimenUtils.dpToPx(25.0f)) + DimenUtils.dpToPx(50.0f)), mPaint);
        }
        // With the round stroke cap this draws a round dot three line widths wide. The width is
        // set back to 0 so later lines are hairlines.
        mPaint.setStrokeWidth(lineWidth * 3.0f);
        canvas.drawPoint(lineX, animY, mPaint);
        mPaint.setStrokeWidth(0.0f);
    }

    /**
     * Draws, in the pitch colour, the parts of recent pieces for which isBingo() is true, clipped
     * to their target bars and shifted left by startTime pixels.
     */
    private void drawBingoBars(Canvas canvas, int startTime){
        mPaint.setColor(HSingApplication.getResColor(R.color.color_score_pitch));
        boolean find = false;
        // Scans only the last windowSize entries and stops before the newest one; e.g. with 200
        // entries and windowSize 144 it covers indices 56 to 198.
        for (int k = mRecordedWordsList.size() - windowSize; k < mRecordedWordsList.size() - 1; k++) {
            if (k >= 0) {
                WaveWord word = mRecordedWordsList.get(k);
                if (word.drawRect != null) {
                    if (word.isBingo()) {
                        RectF rect = new RectF(word.drawRect.left - startTime, word.drawRect.top, word.drawRect.right - startTime, word.drawRect.bottom);
                        // merge following bingo pieces of the same word into one bar
                        while (k + 1 < mRecordedWordsList.size() - 1 && mRecordedWordsList.get(k + 1).isBingo() && mRecordedWordsList.get(k + 1).wordIndex == word.wordIndex && mRecordedWordsList.get(k + 1).drawRect != null) {
                            rect.right = mRecordedWordsList.get(k + 1).drawRect.right - startTime;
                            k++;
                        }
                        if (isOnScreen(rect.left, rect.right)) {
                            if (word.wordIndex >= 0) {
                                Intrinsics.checkNotNull(mPitchList);
                                if (word.wordIndex < mPitchList.size()) {
                                    WaveWord ultra = mPitchList.get(word.wordIndex);
                                    RectF targetRect = new RectF(ultra.drawRect.left - startTime, ultra.drawRect.top, ultra.drawRect.right - startTime, ultra.drawRect.bottom);

                                    // The bar takes the target's row, and the intersection trims
                                    // it to the target's horizontal span, so only the part that
                                    // overlaps the target is painted.
                                    rect.top = targetRect.top;
                                    rect.bottom = targetRect.bottom;
                                    if (RectF.intersects(rect, targetRect)) {
                                        rect.setIntersect(rect, targetRect);
                                        canvas.drawRoundRect(rect, lineWidth / 2.0f, lineWidth / 2.0f, mPaint);
                                    }
                                    find = true;
                                }
                            }
                        } else if (find) {
                            break;
                        }
                    }
                }
            }
        }
        mPaint.clearShadowLayer();
    }

    /**
     * Draws the header strip: tick marks with grade labels at the threshold fractions, an orange
     * fill proportional to score, and the numeric score.
     */
    private void drawScoreBar(Canvas canvas){
        int w = getMeasuredWidth();
        int h = mHeadHeight;
        mPaint.setTextSize(DimenUtils.dpToPx(8.0f));
        mPaint.setColor(HSingApplication.getResColor(R.color.pure_white));
        mPaint.setAlpha(20);
        canvas.drawRect(0, 0, w, h, mPaint);
        mPaint.setAlpha(25);
        final int leftPadding = DimenUtils.dpToPx(2.0f);
        final Paint.FontMetricsInt fontMetrics = mPaint.getFontMetricsInt();
        // Centres text vertically in the strip from the font metrics, e.g. h 40, top -30, bottom 8
        // gives 20 + 19 - 8 = 31.
        final int baseLine = (h / 2) + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        mPaint.setTypeface(Typeface.DEFAULT_BOLD);
        for (int i = 0; i < mScoreWdith.length; i++) {
            float nowPoint = w * mScoreWdith[i];
            canvas.drawLine(nowPoint, 0, nowPoint, h, mPaint);
            String temp = score_label[i];
            canvas.drawText(temp, nowPoint + leftPadding, baseLine, mPaint);
        }
        mPaint.setColor(HSingApplication.getResColor(R.color.color_ff693e));
        // Fill width is proportional to score, e.g. width 1000 and score 2500 fill 250 px.
        Rect r = new Rect(0, 0, (w * score) / 10000, h);
        canvas.drawRect(r, mPaint);
        mPaint.setColor(HSingApplication.getResColor(R.color.pure_white));
        mPaint.setTypeface(Typeface.DEFAULT);
        mPaint.setTextSize(DimenUtils.dpToPx(10.0f));
        Paint.FontMetricsInt fontMetrics2 = mPaint.getFontMetricsInt();
        int baseline2 = (h / 2) + ((fontMetrics2.bottom - fontMetrics2.top) / 2) - fontMetrics2.bottom;
        String scoreText = "" + score;
        canvas.drawText(scoreText, DimenUtils.dpToPx(10.0f), baseline2, mPaint);
    }

    /**
     * Called last in onDraw, so the right-hand label is painted over the bars and the cursor.
     */
    private void drawScoreLabel(Canvas canvas){
        if (scoreType == 2) {
            drawRightLabel(canvas);
        }
    }

    /**
     * Type 0 and unknown types draw the header strip and type 1 draws the left label. Type 2 draws
     * nothing here because drawScoreLabel draws its label at the end of onDraw.
     */
    private void drawByType(Canvas canvas){
        switch (scoreType) {
            case 0:
                drawScoreBar(canvas);
                return;

            case 1:
                drawLeftLabel(canvas);
                return;

            case 2:
                return;

            default:
                drawScoreBar(canvas);
                return;
        }
    }

    /**
     * The returned level comes from AudioJNI.getYinLevel, which gets the raw bytes and the value
     * last passed to setPitch.
     */
    private int detectPitchLevel(byte[] data){
        int pitch = 0;
        float[] fData = AudioUtil.toFloatArray(data);
        Intrinsics.checkNotNullExpressionValue(fData, "fData");
        float maxVolume = 0;
        for (float f : fData) {
            if (f > maxVolume) {
                maxVolume = f;
            }
        }
        pitch = AudioJNI.getYinLevel(data, this.pitch);
        return pitch;
    }

    /**
     * Keeps the target's offset between position and level, e.g. target position 8 at level 5 and
     * recorded level 7 give position 10.
     */
    private int calcPosition(WaveWord word, int level){
        return word.position - word.level + level;
    }

    /**
     * Builds the target list and layout. The pitch JSON is shifted so its first word starts with
     * the first lyric word, clipped to lyric lines and optionally cut to startTime..endTime.
     * Totals, row scale and rectangles are then computed; an empty result hides the view.
     */
    public void loadData(File f, boolean needSlide, boolean lyricLineUsed, LinkedList<LyricObject> lyricMarkList, int timeOffset, long startTime, long endTime) {
        Intrinsics.checkNotNullParameter(lyricMarkList, "lyricMarkList");
        mTimeOffset = timeOffset;
        mPlayTime = Math.max(0, timeOffset);
        // With no lyrics the view is hidden and given an empty, non-null list, so later audio
        // calls find nothing to match.
        if (lyricMarkList.size() == 0) {
            setVisibility(View.GONE);
            mPitchList = new ArrayList<>();
            return;
        }
        // This removes the caller's first lyric entry; the list passed in is changed.
        lyricMarkList.remove(0);
        Gson gson = new Gson();
        mPitchList = gson.fromJson(AudioJNI.loadPitchJson(HSingApplication.getInstance(), f.getPath()), new TypeToken<List<WaveWord>>() {}.getType());
        // Example: the first lyric word at 12000 and the first pitch word at 11500 give delta 500,
        // and every pitch time below moves 500 later.
        long deltaOffset = lyricMarkList.get(0).wordList.get(0).startTime - mPitchList.get(0).startTime;
        List<WaveWord> list = mPitchList;
        if (list != null) {
            for (WaveWord word : list) {
                word.startTime += (int) deltaOffset;
                word.lastTime += (int) deltaOffset;
                word.nextStartTime += (int) deltaOffset;
            }
        }
        List<WaveWord> wordList = new ArrayList<>();
        int k = 0;
        // Walks lines and pitch words together with one shared index k, so each pitch word is
        // looked at once across all lines.
        for (int i = 0; i < lyricMarkList.size(); i++) {
            LyricObject line = lyricMarkList.get(i);
            Intrinsics.checkNotNullExpressionValue(line, "lyricMarkList[i]");
            long current_line_word_start_time = CollectionsKt.first(line.wordList).startTime;
            long current_line_word_end_time = CollectionsKt.last(line.wordList).endTime;
            lyricGroups.add(TuplesKt.to(line, new ArrayList<>()));
            while (k < mPitchList.size()) {
                WaveWord word = mPitchList.get(k);
                if (word.startTime < current_line_word_end_time && current_line_word_start_time < word.lastTime) {
                    word.startTime = Math.max(word.startTime, (int) current_line_word_start_time);
                    word.lastTime = Math.min(word.lastTime, (int) current_line_word_end_time);
                    // Set after the add, so the first line's words get 1, the second line's 2, and
                    // so on.
                    word.wordIndex = lyricGroups.size();
                    CollectionsKt.last(lyricGroups).getSecond().add(word);
                } else if (word.startTime >= current_line_word_end_time && i != lyricMarkList.size() - 1) {
                    break;
                } else {
                    wordList.add(word);
                }
                k++;
            }
        }
        mPitchList.removeAll(wordList);
        // -1 for either bound disables the filter. Words and lines entirely before startTime or
        // starting at or after endTime are dropped.
        if (startTime != -1 && endTime != -1) {
            List<WaveWord> result = new ArrayList<>();
            for (int i = 0; i < mPitchList.size(); i++) {
                WaveWord word = mPitchList.get(i);
                if (word.lastTime < startTime || word.startTime >= endTime) {
                    result.add(word);
                }
            }
            mPitchList.removeAll(result);
            ArrayList<Pair<LyricObject, List<WaveWord>>> newGroups = new ArrayList<>();
            for (Pair<LyricObject, List<WaveWord>> pair : lyricGroups) {
                if (CollectionsKt.last(pair.getFirst().wordList).endTime < startTime || CollectionsKt.first(pair.getFirst().wordList).startTime >= endTime) {
                    newGroups.add(pair);
                }
            }
            lyricGroups.removeAll(newGroups);
        }
        // totalDuration is the sum of the remaining target durations and is the denominator of
        // every score.
        totalDuration = scoreSum = 0;
        for(WaveWord word : mPitchList){
            totalDuration += word.lastTime - word.startTime;
            if(POSTION_MAX  < word.position)
                POSTION_MAX = word.position;
        }
        mRecordPosition = POSTION_MIN;
        paddingPx = DimenUtils.dpToPx(6.5f);
        // Integer division, e.g. a 231 px area with 20 px padding and POSTION_MAX 19 gives (231 -
        // 40) / 19 = 10 px per row.
        positionScale = (DimenUtils.dpToPx(77.0f) - (paddingPx * 2)) / POSTION_MAX;
        lineWidth = DimenUtils.dpToPx(4.0f);
        // This equals the row of position POSTION_MIN, so the cursor starts on the bottom row.
        animY = mTopPadding + paddingPx + (POSTION_MAX * positionScale);
        lineX = DimenUtils.dpToPx(96.0f);
        // timeToPixel(10) is 2, so windowSize is half of lineX in pixels.
        windowSize = lineX / timeToPixel(10);
        for(WaveWord word : mPitchList){
            layoutWord(word);
        }
        if (mPitchList.isEmpty()) {
            setVisibility(View.GONE);
        }
    }

    /**
     * Closes and clears the log stream if one is open; failures are rethrown unchanged.
     */
    public void closeLogFile() {
        try {
            if (logStream != null) {
                logStream.close();
                logStream = null;
            }
        } catch(Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void pause() {
        isPaused = true;
    }

    /**
     * Clears scores, recorded pieces and the target list itself, so a new load is needed before
     * anything scores again. totalDuration keeps its value.
     */
    public void reset() {
        score = 0;
        scoreSum = 0;
        mRecordedWordsList.clear();
        if (mPitchList != null) {
            mPitchList.clear();
        }
        mPlayTime = Math.max(0, this.mTimeOffset);
        currentIndex = 0;
        if (getVisibility() == View.VISIBLE) {
            postInvalidate();
        }
    }

    public final void resume() {
        isPaused = false;
    }

    /**
     * Drops recorded pieces ending at or after the new time plus the offset, takes their score
     * back out of scoreSum, then recomputes score and currentIndex.
     */
    public void rewindTo(long time) {
        List<WaveWord> removeList = new ArrayList<>();
        for(WaveWord word : mRecordedWordsList){
            if(word.lastTime >= time + this.mTimeOffset){
                scoreSum -= word.score;
                removeList.add(word);
            }
        }
        mRecordedWordsList.removeAll(removeList);
        // Same scaling as in matching, e.g. scoreSum 3000 of 6000 gives 5000; the cap below holds
        // it at 10000 or less.
        this.score = (int) (10000.0f * (this.scoreSum * 1.0f / this.totalDuration));
        if(score > 10000)
            score = 10000;
        // Example: rewinding to 5000 with offset 200 sets the play time to 5200.
        mPlayTime = Math.max(0, (int)time + this.mTimeOffset);
        currentIndex = 0;
        // currentIndex becomes the first target starting at or after the new play time, or 0 when
        // none does.
        if(mPitchList != null) {
            for (int k = 0; k < mPitchList.size(); k++) {
                if (mPitchList.get(k).startTime >= mPlayTime) {
                    currentIndex = k;
                    break;
                }
            }
        }

        postInvalidate();
    }

    /**
     * Appends one line of nine space-separated integers when a log stream is open: start, end,
     * recorded level, target level or -1, state code, score, overlap, scoreSum, totalDuration.
     */
    public final void writeLog(WaveWord curRecordWord, WaveWord word, int startTime, int endTime) {
        try {
            Intrinsics.checkNotNullParameter(curRecordWord, "curRecordWord");
            if (logStream != null) {
                StringCompanionObject holder = StringCompanionObject.INSTANCE;
                Object[] args = new Object[9];
                args[0] = startTime;
                args[1] = endTime;
                args[2] = curRecordWord.level;
                args[3] = word == null ? -1 : word.level;
                int i = 0;
                // State 0 means no target or a piece for which isBingo() is false, 2 means a bingo
                // piece marked feak, and 1 any other bingo piece.
                if (word == null || !curRecordWord.isBingo()) {
                    i = 0;
                } else if (curRecordWord.isFeak) {
                    i = 2;
                } else {
                    i = 1;
                }
                args[4] = i;
                args[5] = score;
                // Overlap is the shared span of piece and target, e.g. 100–180 against 150–300
                // gives 30.
                args[6] = (word == null || !curRecordWord.isBingo()) ? 0 : Math.min(word.lastTime, curRecordWord.lastTime) - Math.max(word.startTime, curRecordWord.startTime);
                args[7] = scoreSum;
                args[8] = totalDuration;
                String format = String.format("%d %d %d %d %d %d %d %d %d", Arrays.copyOf(args, 9));
                Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                String log = format + "\n";
                Charset forName = Charset.forName("utf-8");
                Intrinsics.checkNotNullExpressionValue(forName, "forName(\"utf-8\")");
                byte[] bytes = log.getBytes(forName);
                Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                logStream.write(bytes);
            }
        } catch(Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Like onAudioData but with a level and score supplied by the caller. It runs only while the
     * view is visible and has targets, and cuts the span from the last play time to watchTime into
     * one piece per overlapping target.
     */
    public final void updateRecord(int level, int startTime, int endTime, int score, int watchTime) {
        if (getVisibility() == 0) {
            if (this.mPitchList != null) {
                Intrinsics.checkNotNull(this.mPitchList);
                if (!this.mPitchList.isEmpty()) {
                    // The caller's score replaces the current one directly; scoreSum is not used
                    // for it here.
                    this.score = score;
                    mRecordPosition = POSTION_MIN;
                    this.mCurRecordWord = new WaveWord(this.mPlayTime, watchTime, level, -1);
                    boolean bingo = false;
                    boolean flag = true;

                    for (int i = 0; i < this.mPitchList.size(); i++) {
                        WaveWord curRecordWord = this.mCurRecordWord;
                        if (curRecordWord == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mCurRecordWord");
                            curRecordWord = null;
                        }

                        // A target is used when it ends after the span starts and starts before
                        // watchTime; the first target starting at or after watchTime ends the
                        // scan.
                        if (curRecordWord.startTime < mPitchList.get(i).lastTime) {
                            if (this.mPitchList.get(i).startTime >= watchTime) {
                                break;
                            }
                            currentIndex = i;
                            WaveWord ultraWord = this.mPitchList.get(i);
                            WaveWord cmpWord = this.mCurRecordWord;
                            if (cmpWord == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mCurRecordWord");
                                cmpWord = null;
                            }

                            WaveWord mCurRecordWord = this.mCurRecordWord;
                            if (mCurRecordWord == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mCurRecordWord");
                                mCurRecordWord = null;
                            }

                            int compareWordStartTime = Math.max(mCurRecordWord.startTime, ultraWord.startTime);
                            int ultraWordEndTime = Math.min(watchTime, ultraWord.lastTime);
                            WaveWord mCurRecordWord2 = this.mCurRecordWord;
                            if (mCurRecordWord2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mCurRecordWord");
                                mCurRecordWord2 = null;
                            }
                            // Each piece is clipped to the overlap of the span and that target.
                            // The span start is not advanced here, so each target gets its own
                            // clip.
                            WaveWord newWord = cmpWord.copy(compareWordStartTime, ultraWordEndTime, mCurRecordWord2.level, i);
                            Intrinsics.checkNotNullExpressionValue(newWord, "word");
                            this.feakState = matchWord(newWord, ultraWord, i, this.feakState);
                            if (newWord.isBingo()) {
                                if (isWithinPositionRange(newWord.position)) {
                                    mRecordPosition = newWord.position;
                                }
                                bingo = true;
                            }
                            this.mRecordedWordsList.add(newWord);
                            onRecordProgress(level, startTime, endTime, watchTime);
                            flag = false;
                        }
                    }
                    // When no target overlapped, progress is still reported once.
                    if (flag) {
                        onRecordProgress(level, startTime, endTime, watchTime);
                    }
                    hasBingo = bingo;
                    mPlayTime = watchTime;
                    postInvalidate();
                }
            }
        }
    }


    /**
     * Processes one audio buffer. It detects a level and cuts the span from the last play time to
     * now into gap pieces, matched pieces and a leftover. Overlaps are scored, callbacks run, and
     * it returns true. It returns false when paused, unloaded, hidden outside media playback, or
     * at a time at or below 0.
     */
    public final boolean onAudioData(byte[] data, long watchTime, boolean mediaPlayer) {
        Intrinsics.checkNotNullParameter(data, "data");
        if (isPaused) {
            return false;
        } else if (mPitchList == null) {
            return false;
        } else if (getVisibility() != 0 && !mediaPlayer) {
            return false;
        } else {
            // The offset moves audio time onto the target timeline; e.g. watch time 100 with
            // offset -300 gives -200, so the buffer is ignored.
            int mCurrentTime = (int) watchTime + mTimeOffset;
            if (mCurrentTime <= 0) {
                return false;
            } else {
                int level = detectPitchLevel(data);
                boolean flag = false;
                boolean matched = false;
                mRecordPosition = POSTION_MIN;
                mCurRecordWord = new WaveWord(mPlayTime, mCurrentTime, level, -1);
                int position = 0;
                short ultraWordScore = 0;

                for (int i = 0; i < mPitchList.size(); i++) {
                    WaveWord word = mCurRecordWord;
                    if (word == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mCurRecordWord");
                        word = null;
                    }
                    int wordStartTime = word.startTime;
                    int mPitchEndTime = mPitchList.get(i).lastTime;
                    // Same overlap test as in updateRecord: the target must end after the
                    // unprocessed start and begin before the current time.
                    if (wordStartTime < mPitchEndTime) {
                        WaveWord mPitchStartTime = mPitchList.get(i);
                        if (mPitchStartTime.startTime >= mCurrentTime) {
                            break;
                        }
                        this.currentIndex = i;
                        WaveWord ultraWord = mPitchList.get(i);
                        position = ultraWord.position;
                        WaveWord word1 = mCurRecordWord;
                        if (word1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mCurRecordWord");
                            word1 = null;
                        }
                        int mCurRecordWordStartTime = word1.startTime;
                        int ultraWordStartTime = ultraWord.startTime;

                        // the part recorded before this word starts is kept as an unmatched piece
                        if (mCurRecordWordStartTime < ultraWordStartTime) {
                            WaveWord word2 = mCurRecordWord;
                            if (word2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mCurRecordWord");
                                word2 = null;
                            }
                            WaveWord temp = mCurRecordWord;
                            if (temp == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mCurRecordWord");
                                temp = null;
                            }

                            mCurRecordWordStartTime = temp.startTime;
                            // Example: span start 1000 and target start 1020 give a gap piece
                            // 1000–1020 with index -1. The span start then moves to 1020.
                            WaveWord gapWord = word2.copy(mCurRecordWordStartTime, ultraWord.startTime, temp.level, -1);
                            mRecordedWordsList.add(gapWord);
                            temp = mCurRecordWord;
                            if (temp == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mCurRecordWord");
                            }
                            temp.startTime = ultraWord.startTime;
                        }
                        WaveWord temp1 = mCurRecordWord;
                        if (temp1 == null){
                            Intrinsics.throwUninitializedPropertyAccessException("mCurRecordWord");
                            temp1 = null;
                        }
                        WaveWord temp2 = mCurRecordWord;
                        if (temp2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mCurRecordWord");
                            temp2 = null;
                        }
                        // The matched piece runs from the later of the two starts to the earlier
                        // of the current time and the target end, e.g. 1020 to 1040 for a target
                        // 1020–1100 at time 1040.
                        mCurRecordWordStartTime = Math.max(temp2.startTime, ultraWord.startTime);
                        int endTime = Math.min(mCurrentTime, ultraWord.lastTime);

                        WaveWord mCurRecordWord = this.mCurRecordWord;
                        if (mCurRecordWord == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mCurRecordWord");
                            mCurRecordWord = null;
                        }

                        WaveWord wordCopy = temp1.copy(mCurRecordWordStartTime, endTime, mCurRecordWord.level, i);

                        WaveWord word3 = mCurRecordWord;
                        if (word3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mCurRecordWord");
                            word3 = null;
                        }
                        // Moving the span start to the piece's end keeps later targets from
                        // scoring the same time twice.
                        word3.startTime = wordCopy.lastTime;

                        Intrinsics.checkNotNullExpressionValue(wordCopy, "word");
                        this.feakState = matchWord(wordCopy, ultraWord, i, this.feakState);
                        // Passed to onWordJudged as the state: 2 for a bingo piece, 1 for any
                        // other matched piece, 0 when no target matched at all.
                        int flag2 = 1;
                        ultraWordScore = 0;
                        if (wordCopy.isBingo()) {
                            flag2 = 2;
                            int f1 = ultraWord.startTime;
                            if (f1 < wordCopy.lastTime) {
                                int f2 = wordCopy.startTime;
                                if (f2 < ultraWord.lastTime) {
                                    f1 = Math.max(f2, f1);
                                    int f3;
                                    f2 = Math.min(wordCopy.lastTime, ultraWord.lastTime);
                                    f3 = f2 - f1;
                                    if (f3 > 0) {
                                        wordCopy.score = f3;
                                        scoreSum += f3;
                                        if (totalDuration > 0) {
                                            f1 = Math.min((int) (10000.0f * (scoreSum * 1.0f / totalDuration)), 10000);
                                            // The delta handed to onWordJudged is the score rise
                                            // from this piece, e.g. 2500 to 2533 gives 33.
                                            ultraWordScore = (short) (f1 - this.score);
                                            this.score = f1;
                                        }
                                    }
                                }
                            }
                            if (isWithinPositionRange(wordCopy.position)) {
                                mRecordPosition = wordCopy.position;
                            }
                            flag = true;
                        } else {
                            flag2 = 1;
                        }
                        // Stores the running scoreSum on the piece at the time it was judged.
                        wordCopy.currCorrectMs = scoreSum;
                        mRecordedWordsList.add(wordCopy);
                        onWordJudged((byte) flag2, (byte) position, ultraWordScore, wordCopy.startTime, mRecordedWordsList);
                        writeLog(wordCopy, ultraWord, wordCopy.startTime, wordCopy.lastTime);
                        matched = true;
                    }
                }
                WaveWord word4 = mCurRecordWord;
                if (word4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mCurRecordWord");
                    word4 = null;
                }
                int ultraWordstartTime = word4.startTime;
                WaveWord word5 = mCurRecordWord;
                if (word5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mCurRecordWord");
                    word5 = null;
                }

                // Time left after the last matched target is kept as one more unmatched piece.
                if (ultraWordstartTime < word5.lastTime) {
                    CopyOnWriteArrayList<WaveWord> copyOnWriteArrayList = this.mRecordedWordsList;
                    WaveWord wordCopy = this.mCurRecordWord;
                    if (wordCopy == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mCurRecordWord");
                        wordCopy = null;
                    }
                    copyOnWriteArrayList.add(wordCopy);
                }
                // Without any matching target the judge callback gets state 0, and the log line
                // has no target level.
                if (!matched) {
                    onWordJudged((byte) 0, (byte) position, ultraWordScore, mCurrentTime, mRecordedWordsList);
                    WaveWord mCopy = this.mCurRecordWord;
                    if (mCopy == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mCurRecordWord");
                        mCopy = null;
                    }

                    WaveWord temp1 = mCurRecordWord;
                    if (temp1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mCurRecordWord");
                        temp1 = null;
                    }

                    writeLog(mCopy, null, temp1.startTime, mCurrentTime);
                }
                // Reported once per buffer, after all pieces, with the updated score.
                onScoreChanged(mCurrentTime, level, score);
                hasBingo = flag;
                mPlayTime = mCurrentTime;
                // A redraw is posted when the view is visible or when the data comes from the
                // media player.
                if (getVisibility() == 0 && !mediaPlayer) {
                    postInvalidate();
                }
                if (mediaPlayer) {
                    postInvalidate();
                } else if (getVisibility() == 0) {
                    postInvalidate();
                }
                return true;
            }
        }
    }

    /**
     * Play time including the offset, i.e. the end of the last processed span.
     */
    public final int getCurrentTime() {
        return mPlayTime;
    }

    protected final List<WaveWord> getMPitchList() {
        return mPitchList;
    }

    protected final int getPOSTION_MAX() {
        return POSTION_MAX;
    }

    protected final int getPOSTION_MIN() {
        return POSTION_MIN;
    }

    public final int getScore() {
        return score;
    }

    /**
     * Closes any previous log stream and opens the file for writing, which replaces its contents;
     * failures are rethrown unchanged.
     */
    public final void setLogFile(File file) {
        try {
            Intrinsics.checkNotNullParameter(file, "file");
            FileOutputStream stream = logStream;
            if (stream != null) {
                stream.close();
            }
            logStream = new FileOutputStream(file);
        } catch(Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Paint order matters: header, backdrop, border lines, target bars, bingo bars, outline,
     * cursor, then the right label on top. The scroll offset is mPlayTime / 5, so content at the
     * current play time lines up with lineX.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        drawByType(canvas);
        if (!isFinished) {
            mPaint.setColor(outlineColor);
            Rect r = scoreRect;
            canvas.drawRect(r, mPaint);
        }
        mPaint.setColor(HSingApplication.getResColor(R.color.pure_white_10));
        float indic_t = 0.0f;
        int measuredWidth = getMeasuredWidth();
        canvas.drawLine(indic_t, indic_t, (float) measuredWidth, indic_t, mPaint);
        indic_t = (float)getMeasuredHeight();
        float indic_bl_x = 0.0f;
        float indic_br_x = (float)getMeasuredWidth();
        float indic_br_y = (float)getMeasuredHeight();
        canvas.drawLine(indic_bl_x, indic_t, indic_br_x, indic_br_y, mPaint);
        int offsetIndex2 = mPlayTime / 5;
        int lowerIndex = currentIndex;
        mPaint.setColor(HSingApplication.getResColor(R.color.bg_color));
        drawWordBars(canvas, lowerIndex, offsetIndex2);
        drawBingoBars(canvas, offsetIndex2);
        drawOutline(canvas);
        // Same row formula as layoutWord without the half-line shift, giving the cursor's target
        // y.
        int record_pos2 = mTopPadding + paddingPx + ((POSTION_MAX - mRecordPosition) + POSTION_MIN) * positionScale;
        drawPitchCursor(canvas, record_pos2);
        if(flyView != null) {
            // The fly view is triggered once per target index while hasBingo holds;
            // lastFlyPosition blocks repeats for the same index.
            if ((!hasBingo) || (lastFlyPosition == lowerIndex)) {
                flyView.update(false, record_pos2);
            } else {
                flyView.update(true, record_pos2);
                lastFlyPosition = lowerIndex;
            }
        }
        drawScoreLabel(canvas);
    }

    /**
     * Bit 4 of mask forces the mediaPlayer flag to false, and a non-null marker throws.
     */
    public static boolean onAudioDataWithDefaults(ScoreBasicView view, byte[] data, long presentationTimeMs, boolean isRecord, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: changeRecordPitch");
        }
        return view.onAudioData(data, presentationTimeMs, (mask & 4) != 0 ? false : isRecord);
    }

    private int lastFlyPosition = -1;

    /**
     * True when either end lies strictly between 0 and viewWidth.
     */
    private boolean isOnScreen(float x1, float x2) {
        return (x1 > 0.0f && x1 < (float) viewWidth) || (x2 > 0.0f && x2 < (float) viewWidth);
    }

    /**
     * Gets the state code (0 none, 1 miss, 2 bingo), the target position, the score rise, the
     * piece start, and the whole recorded list.
     */
    protected abstract void onWordJudged(byte state, byte position, short scoreDelta, long timestamp, CopyOnWriteArrayList<WaveWord> newWords);

    /**
     * Passes the view's top edge to the fly view so it can place itself relative to this view.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (flyView != null) {
            Intrinsics.checkNotNull(flyView);
            flyView.setOffsetY(top);
        }
    }

    /**
     * Maps score to a grade: below 5% gives E, then each threshold band gives its label, and 90%
     * or more gives the last. Example: 2500 is 0.25, inside [0.2, 0.3), so B.
     */
    public final String getGrade(int score){
        float scoreRate = ((float)score) / 10000.0f;
        if(scoreRate < mScoreWdith[0]) return "E";
        for (int i = 0; i < mScoreWdith.length; i++) {
            if(i + 1 < mScoreWdith.length && scoreRate >= mScoreWdith[i] && scoreRate < mScoreWdith[i + 1]){
                return score_label[i];
            }
        }
        return score_label[mScoreWdith.length - 1];
    }

    public final void setFlyView(FlyView flyView) {
        this.flyView = flyView;
    }

    protected final void setMPitchList(List<WaveWord> pitchList) {
        this.mPitchList = pitchList;
    }

    protected final void setMTopPadding(int mTopPadding) {
        this.mTopPadding = mTopPadding;
    }

    protected final void setPOSTION_MAX(int POSTION_MAX) {
        this.POSTION_MAX = POSTION_MAX;
    }

    protected final void setPOSTION_MIN(int POSTION_MIN) {
        this.POSTION_MIN = POSTION_MIN;
    }

    public final void setPitch(int pitch) {
        this.pitch = pitch;
    }

    /**
     * Type 0 reserves mHeadHeight at the top for the score strip and uses a 91dp backdrop, other
     * types use no top padding and 77dp. Target rectangles are laid out at load time, so call this
     * before loadData.
     */
    public final void setScoreType(int scoreType) {

        this.scoreType = scoreType;

        mTopPadding = scoreType == 0?this.mHeadHeight:DimenUtils.dpToPx(0.0f);

        scoreRect = scoreType == 0 ? new Rect(0, mTopPadding, viewWidth, mTopPadding + DimenUtils.dpToPx(91.0f))
                : new Rect(0, mTopPadding, viewWidth, mTopPadding + DimenUtils.dpToPx(77.0f));

    }

    /**
     * Only hides the backdrop rectangle; scoring and drawing otherwise go on.
     */
    public final void finish() {
        isFinished = true;
    }

    /**
     * Mask 112 sets bits 16, 32 and 64, so the offset becomes 0 and both range bounds -1, which
     * disables the range filter.
     */
    public final void load(File file, boolean needSlide, boolean lyricLineUsed, LinkedList<LyricObject> lyricMarkList) {
        loadDataWithDefaults(this, file, needSlide, lyricLineUsed, lyricMarkList, 0, 0L, 0L, 112, null);
    }

    /**
     * Mask 96 keeps the given offset and disables the range filter.
     */
    public final void loadWithOffset(File file, boolean judgeCache, boolean needBlur, LinkedList<LyricObject> lyricMarkList, int timeOffset) {
        loadDataWithDefaults(this, file, judgeCache, needBlur, lyricMarkList, timeOffset, 0L, 0L, 96, null);
    }

    /**
     * Bit 16 replaces timeOffset with 0, and bits 32 and 64 replace startTime and endTime with -1.
     * A non-null marker throws.
     */
    public static void loadDataWithDefaults(ScoreBasicView view, File file, boolean needSlide, boolean lyricLineUsed, LinkedList lyricMarkList, int timeOffset, long startTime, long endTime, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: init");
        }
        view.loadData(file, needSlide, lyricLineUsed, lyricMarkList, (mask & 16) != 0 ? 0 : timeOffset, (mask & 32) != 0 ? -1L : startTime, (mask & 64) != 0 ? -1L : endTime);
    }

    /**
     * Used with recorded levels, despite the parameter name; accepts mLowerLevel to mUpperLevel
     * inclusive.
     */
    private boolean isInLevelRange(int position) {
        int k = mLowerLevel;
        return (position <= mUpperLevel) && (k <= position);
    }

    /**
     * Called once per processed audio buffer with the current time, detected level and updated
     * score.
     */
    protected abstract void onScoreChanged(int time, int level, int score);

    /**
     * Called per matched piece in updateRecord, or once if none matched.
     */
    protected abstract void onRecordProgress(int level, int startTime, int endTime, long time);

    // rethrows any throwable unchanged, also checked ones
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Holder with no members; the marker constructor just delegates to the private one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
