/*
 * Carries a recording's song, accompaniment, volume mix, sound effect, score, upload, privacy,
 * circle, chorus, challenge and PK values as public fields that other code fills and reads. Only
 * SongID has a setter; the capitalized field names stay as they are.
 */
package com.quavovo.hsing.model;

import java.io.Serializable;

/** One of the user's own recordings, with what its upload sends. */
public class MySong implements Serializable {
    public int SongID;
    public String SongName;
    public String Singer;
    public String LyricUrl;
    public int mMusicId;
    public String mMusicCover;
    public String mMusicOrig;
    /**
     * accompanyDuration and songPkPeriodId start at -1 rather than Java's default of 0 until they
     * are assigned.
     */
    public int accompanyDuration = -1;
    public long songTime;
    public String timeSpan;
    public int type;
    public int mode;
    public int dataType;
    public int headset;
    public int volume;
    public float mHumanVolumn;
    public float mMusicVolumn;
    public int mSoundEffect;
    public boolean isAISoundRepair;
    public boolean isWholeSongRefinement;
    public int mVoiceOffset;
    public String mScore;
    public boolean mShowScore;
    public String mSizeType;
    public String desc;
    public int privacy;
    public int tid;
    public int kid;
    public int circleId;
    public String circleName;
    public int gameSceneId;
    public String unlockGameTool;
    public int gp_have;
    public int gp_divide;
    public int gp_gift_num;
    public int chorusId;
    public int mChorusUid;
    public int isUpLoad;
    public long startMs;
    public long endMs;
    public long mvOffset;
    public HSingChallenger challenger;
    public boolean challengerRank;
    public String songChallengerId;
    public int songPkPeriodId = -1;
    public boolean fromQuickSingMain;

    public void setSongID(int songId) {
        this.SongID = songId;
    }
}
