package com.quavovo.hsing.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One line of a lyric: its text, start and length (ms), and its timed words. */
public class LyricObject implements Serializable {
    public long begintime;
    public long endtime;
    public long timeLine;
    public String lrc;
    public long totalScoreMs;
    public boolean isPointWord;
    public boolean mIsAllLine;
    public boolean mIsPart;
    public boolean mIsSplit;
    public List<Word> wordList = new ArrayList<>();

    /** A timed word of the line (ms). */
    public static class Word implements Serializable {
        public long startTime;
        public long endTime;
        public String text;
    }
}
