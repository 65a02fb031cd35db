package com.quavovo.hsing.model;

import java.io.Serializable;

/** One judge's score of a good-voice entry; status 0 means the judge has scored. */
public class GoodVoiceScoreInfo implements Serializable {
    public int uid;
    public int score;
    public int status;
}
