package com.quavovo.hsing.model;

import java.io.Serializable;

/** A clan (family) as the clan lists and ranks send it. */
public class Clan implements Serializable {
    public int fid;
    public String familyName;
    public String avatar;
    public int memberNum;
    public int songNum;
    public int newer_num;
    public long rank_score;
    public int user_status;
    public String familyFrame;
    public int weekStar;
    public LevelInfo levelInfo = new LevelInfo();

    /** A clan's level. */
    public static class LevelInfo implements Serializable {
        public int level;
    }

    public String getFamilyFrame() {
        return familyFrame;
    }

    public boolean hasWeekStarTag() {
        return weekStar == 1;
    }
}
