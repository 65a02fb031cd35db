package com.quavovo.hsing.model;

/** The scoring settings of a good-voice (star voice match) room. */
public class GoodVoiceSetting {
    public boolean enableScore;
    public boolean enableHostScore;
    public boolean enableCharmScoreRatio;
    public int charmScoreRatioCharm;
    public int charmScoreRatioScore;
    public int scoreMin;
    public int scoreMax;
    public int scoreTimeout;
}
