package com.quavovo.hsing.ui.recorded;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.quavovo.hsing.model.LyricObject;
import com.quavovo.hsing.model.MySong;
import com.quavovo.hsing.model.Song;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.StringFormatter;
import kotlin.Pair;

/**
 * The state of one recording while it is played back and edited: the song and the saved record,
 * the score and the settings it was sung with, the volumes, offset and effect chosen on the adjust
 * page, and the events the adjust page sends to the playback screen.
 */
public class QuickSingViewModel extends ViewModel {

    private Song mSong;
    private MySong mySong;
    private int score = -1;
    private int mode;
    private int recordType;
    private int soundEffect;
    private int upDownKey;
    private ArrayList<LyricObject> lyricMark;
    private int fontSize;
    private boolean showScore = true;
    private int sampleRate = 44100;
    private long recordDuration;
    private long recordTimestamp;
    private boolean vip;
    private boolean publish;
    private float humanVolume = 1f;
    private float musicVolume = 1f;
    private int voiceOffset;
    private List<Object> lyricList;
    private int lyricTemplateId;
    private long seekPosition;
    private long playOffset;

    /** First: 1 offset down, 2 offset up, 3 voice volume, 4 accompaniment volume, 5 effect; second: 1 raised. */
    private final MutableLiveData<Pair<Integer, Object>> adjustEvent = new MutableLiveData<>();
    private final MutableLiveData<Integer> offsetProgress = new MutableLiveData<>();
    /** Posted (1) when the result dialog asks the record screen to publish. */
    private final MutableLiveData<Integer> publishEvent = new MutableLiveData<>();

    public boolean voiceDecReported;
    public boolean voiceAccReported;
    public boolean originVoiceReported;
    public boolean accVoiceReported;

    public MutableLiveData<Integer> getPublishEvent() {
        return publishEvent;
    }

    public Song getMSong() {
        return mSong;
    }

    public void setMSong(Song song) {
        mSong = song;
    }

    public MySong mySong() {
        return mySong;
    }

    public void setMySong(MySong mySong) {
        this.mySong = mySong;
    }

    public int score() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /** The grade of a score, e.g. "SSS" for the best; "e" is the lowest. */
    public String scoreLevel(int score) {
        return StringFormatter.getScoreLevel(score);
    }

    public int mode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int recordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public int soundEffect() {
        return soundEffect;
    }

    public void setSoundEffect(int soundEffect) {
        this.soundEffect = soundEffect;
    }

    public int upDownKey() {
        return upDownKey;
    }

    public void setUpDownKey(int upDownKey) {
        this.upDownKey = upDownKey;
    }

    public ArrayList<LyricObject> lyricMark() {
        return lyricMark;
    }

    public void setLyricMark(ArrayList<LyricObject> lyricMark) {
        this.lyricMark = lyricMark;
    }

    public int fontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public boolean showScore() {
        return showScore;
    }

    public void setShowScore(boolean showScore) {
        this.showScore = showScore;
    }

    public int sampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public long recordDuration() {
        return recordDuration;
    }

    public void setRecordDuration(long recordDuration) {
        this.recordDuration = recordDuration;
    }

    public long recordTimestamp() {
        return recordTimestamp;
    }

    public void setRecordTimestamp(long recordTimestamp) {
        this.recordTimestamp = recordTimestamp;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public boolean isPublish() {
        return publish;
    }

    public void setPublish(boolean publish) {
        this.publish = publish;
    }

    public float getHumanVolume() {
        return humanVolume;
    }

    public void setHumanVolume(float humanVolume) {
        this.humanVolume = humanVolume;
    }

    public float getMusicVolume() {
        return musicVolume;
    }

    public void setMusicVolume(float musicVolume) {
        this.musicVolume = musicVolume;
    }

    public int getVoiceOffset() {
        return voiceOffset;
    }

    public void setVoiceOffset(int voiceOffset) {
        this.voiceOffset = voiceOffset;
    }

    public List<Object> getLyricList() {
        return lyricList;
    }

    public void setLyricList(List<?> lyricList) {
        this.lyricList = lyricList == null ? null : new ArrayList<Object>(lyricList);
    }

    public int getLyricTemplateId() {
        return lyricTemplateId;
    }

    public void setLyricTemplateId(int lyricTemplateId) {
        this.lyricTemplateId = lyricTemplateId;
    }

    public long getSeekPosition() {
        return seekPosition;
    }

    public long getPlayOffset() {
        return playOffset;
    }

    public void setPlayOffset(long playOffset) {
        this.playOffset = playOffset;
    }

    /** Moves the play position; the playback screen restarts the players from it. */
    public void seekTo(int position) {
        seekPosition = position;
    }

    /** Scoring is on when the recording has a score to show. */
    public boolean isScoreEnabled() {
        return showScore && score != -1;
    }

    /** What the pitch correction needs to know of this recording. */
    public Map<String, Object> getPitchParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", mSong == null ? 0 : mSong.musicId);
        params.put("updown_key", upDownKey);
        params.put("mode", mode);
        params.put("score", score);
        return params;
    }

    public MutableLiveData<Pair<Integer, Object>> getAdjustEvent() {
        return adjustEvent;
    }

    public MutableLiveData<Integer> getOffsetProgress() {
        return offsetProgress;
    }
}
