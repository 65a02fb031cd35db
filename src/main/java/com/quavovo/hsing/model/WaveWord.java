/*
 * Mutable timing and scoring record for one word. The constructor fills startTime, lastTime, level
 * and position, sets wordIndex to -1 and leaves drawRect null.
 */
package com.quavovo.hsing.model;

import android.graphics.Rect;

public class WaveWord {
    public int wordIndex;
    public int startTime;
    public int nextStartTime = 0;
    public int lastTime;
    public int level;
    public int position;
    public int score;
    public int currCorrectMs;
    public boolean isFeak;
    public boolean isRight;
    public Rect drawRect;

    public WaveWord(int start, int time, int lvl, int pos) {
        startTime = start;
        lastTime = time;
        level = lvl;
        position = pos;
        wordIndex = -1;
        drawRect = null;
    }

    /**
     * Takes the new start, lastTime, level and wordIndex, but keeps nextStartTime, score,
     * currCorrectMs and both flags from this word. Position is set to -1 and drawRect stays null.
     */
    public WaveWord copy(int start, int time, int lvl, int index) {
        WaveWord word = new WaveWord(start, time, lvl, -1);
        word.nextStartTime = this.nextStartTime;
        word.wordIndex = index;
        word.score = this.score;
        word.isFeak = this.isFeak;
        word.isRight = this.isRight;
        word.currCorrectMs = this.currCorrectMs;
        return word;
    }

    /**
     * True when either isRight or isFeak is set.
     */
    public boolean isBingo() {
        return isRight || isFeak;
    }
}
