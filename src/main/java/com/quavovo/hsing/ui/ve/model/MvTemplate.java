package com.quavovo.hsing.ui.ve.model;

/** The video (MV) template that a recording template carries. */
public class MvTemplate {

    /** How the lyrics are laid out: the share of the frame width they may take (null: 0.75). */
    public Lyric lyric = new Lyric();

    /** The score effect, when the template shows one. */
    public Score score;

    public static class Lyric {
        public Float maxWidth;
        /** The text size as a share of the frame width. */
        public float textSize = 0.05f;
        public int color = 0xFFFFFFFF;
    }

    public static class Score {
        /** The recording's score file that the effect reads, or null. */
        public String scoreFileLocalPath;
    }
}
