package com.quavovo.hsing.ui.recorded;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import android.text.TextUtils;

import com.quavovo.hsing.model.HSingChallenger;
import com.quavovo.hsing.model.LyricObject;
import com.quavovo.hsing.model.MySong;
import com.quavovo.hsing.model.Song;
import com.quavovo.hsing.ui.community.circle.bean.CircleInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import androidx.fragment.app.FragmentManager;

import com.quavovo.hsing.dialog.PitchNewCorrectionDialog;

import app.util.ApiConfig;
import app.util.StringFormatter;
import app.util.UserManager;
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
    /** Whether the user is a VIP (the effects from 7 up are theirs); refreshed when they become one (event 10104). */
    private boolean vip = UserManager.getInstance().getUserInfo().isVip();
    private boolean publish;
    private float humanVolume = 1f;
    private float musicVolume = 1f;
    private int voiceOffset;
    private List<LyricObject> lyricList;
    private int lyricTemplateId;
    private long seekPosition;
    private long playOffset;
    /** The quick-sing screens: kind (1 MV), the sung part of the song, and how it was recorded. */
    private int type;
    private long startMs;
    private long endMs;
    private long duration;
    private int recordMode;
    private HSingChallenger challenger;
    private boolean challengerRank;
    private String songChallengerId;
    private boolean fromQuickSingMain;
    private String description;
    /** Topics chosen for the work, as "#a#b". */
    private String hashTag;
    private LinkedList<LyricObject> lyrics;
    private final MutableLiveData<CircleInfo> circleInfo = new MutableLiveData<>();
    /** The MV edit screen's working files and output size. */
    public File mVideoFile;
    public File mOriginVoiceFile;
    public File mVoiceFile;
    public File mMusicFile;
    public File mOriginMusicFile;
    public File mMixFile;
    public int mVideoMode;
    public String mSizeType;

    /** First: 1 offset down, 2 offset up, 3 voice volume, 4 accompaniment volume, 5 effect; second: 1 raised. */
    private final MutableLiveData<Pair<Integer, Object>> adjustEvent = new MutableLiveData<>();
    private final MutableLiveData<Integer> offsetProgress = new MutableLiveData<>();
    /** Posted (1) when the result dialog asks the record screen to publish. */
    private final MutableLiveData<Integer> publishEvent = new MutableLiveData<>();

    /** The key shift the pitch correction applies, and its change events for the player. */
    private int tone;
    private final MutableLiveData<Integer> toneChanged = new MutableLiveData<>();
    /** Where the record screen was opened from (its extra_from). */
    private int from;
    /** The AI modes 1 and 2 of a recording made with the AI helper; 0 for a plain recording. */
    private int aiMode;
    /** When the AI repair of this recording was last started (0: never). */
    private long repairTime;
    /** The time skipped in a recording of type 1. */
    private long skipTime;
    /** The points the AI repair adds to the score (-1: not known yet), and the least it adds. */
    private int aiAddScore = -1;
    private int defaultAddScore;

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

    public MySong getMMySong() {
        return mySong;
    }

    public void setMMySong(MySong mySong) {
        this.mySong = mySong;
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

    public int getScore() {
        return score;
    }

    public int getMScore() {
        return score;
    }

    public void setMScore(int score) {
        this.score = score;
    }

    public String scoreToLevel(int score) {
        return scoreLevel(score);
    }

    public String getScoreLevel(int score) {
        return scoreLevel(score);
    }

    /** The score shown in the description hint, and its form there (the grade). */
    public int descExtra() {
        return score;
    }

    public String formatDescExtra(int score) {
        return scoreLevel(score);
    }

    /** The description hint names the grade when the recording was scored. */
    public boolean useDesc2Hint() {
        return score != -1;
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

    public int getMSoundEffectPos() {
        return soundEffect;
    }

    public void setMSoundEffectPos(int soundEffect) {
        this.soundEffect = soundEffect;
    }

    public void setEffectValue(int soundEffect) {
        this.soundEffect = soundEffect;
    }

    /** Effects above the first seven are for VIPs. */
    public boolean isEffectEnabled() {
        return vip;
    }

    public int getEffectData() {
        return soundEffect;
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

    public int getFontSize() {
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

    public int getSampleRate() {
        return sampleRate;
    }

    public int getMSampleRate() {
        return sampleRate;
    }

    public void setMSampleRate(int sampleRate) {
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

    /** The time the recording was made: the key of its cover, record and lyric files. */
    public long getRecordTime() {
        return recordTimestamp;
    }

    public void setRecordTime(long recordTimestamp) {
        this.recordTimestamp = recordTimestamp;
    }

    public long getMTimeSpan() {
        return recordTimestamp;
    }

    public void setMTimeSpan(long recordTimestamp) {
        this.recordTimestamp = recordTimestamp;
    }

    public String coverName() {
        return String.valueOf(recordTimestamp);
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public boolean getMIsVip() {
        return vip;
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

    public float getMHumanVolume() {
        return humanVolume;
    }

    public void setMHumanVolume(float humanVolume) {
        this.humanVolume = humanVolume;
    }

    public float getVolume() {
        return humanVolume;
    }

    public void setVolume(float humanVolume) {
        this.humanVolume = humanVolume;
    }

    public float getMusicVolume() {
        return musicVolume;
    }

    public void setMusicVolume(float musicVolume) {
        this.musicVolume = musicVolume;
    }

    public float getMMusicVolume() {
        return musicVolume;
    }

    public void setMMusicVolume(float musicVolume) {
        this.musicVolume = musicVolume;
    }

    public float getMixRatio() {
        return musicVolume;
    }

    public void setMixRatio(float musicVolume) {
        this.musicVolume = musicVolume;
    }

    public int getVoiceOffset() {
        return voiceOffset;
    }

    public void setVoiceOffset(int voiceOffset) {
        this.voiceOffset = voiceOffset;
    }

    public int getMVoiceOffset() {
        return voiceOffset;
    }

    public void setMVoiceOffset(int voiceOffset) {
        this.voiceOffset = voiceOffset;
    }

    public int getOffset() {
        return voiceOffset;
    }

    public void setOffset(int voiceOffset) {
        this.voiceOffset = voiceOffset;
    }

    public List<LyricObject> getLyricList() {
        return lyricList;
    }

    public void setLyricList(List<LyricObject> lyricList) {
        this.lyricList = lyricList == null ? null : new ArrayList<>(lyricList);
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

    public MutableLiveData<Pair<Integer, Object>> getMAdjustEvent() {
        return adjustEvent;
    }

    public MutableLiveData<Pair<Integer, Object>> getActionLiveData() {
        return adjustEvent;
    }

    public MutableLiveData<Integer> getOffsetProgress() {
        return offsetProgress;
    }

    /** The offset bar's progress (offset + 1000); the edit screens move the voice when it changes. */
    public MutableLiveData<Integer> getOffsetLiveData() {
        return offsetProgress;
    }

    public MutableLiveData<Integer> getVoiceOffsetEvent() {
        return offsetProgress;
    }

    public MutableLiveData<Integer> getMVoiceOffsetEvent() {
        return offsetProgress;
    }

    public MutableLiveData<Integer> getMPublishEvent() {
        return publishEvent;
    }

    public MutableLiveData<Integer> publishAction() {
        return publishEvent;
    }

    public Song song() {
        return mSong;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMType() {
        return type;
    }

    public void setMType(int type) {
        this.type = type;
    }

    public long getStartMs() {
        return startMs;
    }

    public void setStartMs(long startMs) {
        this.startMs = startMs;
    }

    public long getMStartMs() {
        return startMs;
    }

    public void setMStartMs(long startMs) {
        this.startMs = startMs;
    }

    public long getEndMs() {
        return endMs;
    }

    public void setEndMs(long endMs) {
        this.endMs = endMs;
    }

    public long getMEndMs() {
        return endMs;
    }

    public void setMEndMs(long endMs) {
        this.endMs = endMs;
    }

    /** The length of the work in ms, as the audio editor measured it (0 until then). */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** The length of the work in ms: as measured, else the part sung (startMs to endMs). */
    public long getMSongLength() {
        return duration > 0 ? duration : Math.max(0, endMs - startMs);
    }

    /** The length of the work in whole seconds. */
    public int getMSongDuration() {
        return (int) (getMSongLength() / 1000);
    }

    public int getRecordMode() {
        return recordMode;
    }

    public void setRecordMode(int recordMode) {
        this.recordMode = recordMode;
    }

    public HSingChallenger getChallenger() {
        return challenger;
    }

    public void setChallenger(HSingChallenger challenger) {
        this.challenger = challenger;
    }

    public HSingChallenger getMChallenger() {
        return challenger;
    }

    public void setMChallenger(HSingChallenger challenger) {
        this.challenger = challenger;
    }

    public boolean getChallengerRank() {
        return challengerRank;
    }

    public void setChallengerRank(boolean challengerRank) {
        this.challengerRank = challengerRank;
    }

    public boolean getMIsChallengeRank() {
        return challengerRank;
    }

    public void setMIsChallengeRank(boolean challengerRank) {
        this.challengerRank = challengerRank;
    }

    public String getSongChallengerId() {
        return songChallengerId;
    }

    public void setSongChallengerId(String songChallengerId) {
        this.songChallengerId = songChallengerId;
    }

    public String getMSongChallengerId() {
        return songChallengerId;
    }

    public void setMSongChallengerId(String songChallengerId) {
        this.songChallengerId = songChallengerId;
    }

    public boolean getFromQuickSingMain() {
        return fromQuickSingMain;
    }

    public void setFromQuickSingMain(boolean fromQuickSingMain) {
        this.fromQuickSingMain = fromQuickSingMain;
    }

    /** The recording carries a score file when its song is scored. */
    public boolean getHasScoreFile() {
        return mSong != null && !TextUtils.isEmpty(mSong.score_file);
    }

    public boolean getMIsScoreMode() {
        return getHasScoreFile();
    }

    public String getDescription() {
        return description;
    }

    public String description() {
        return description;
    }

    public String getMDesc() {
        return description;
    }

    public void updateDescription(String description) {
        this.description = description;
    }

    public String getPublishSource() {
        return hashTag;
    }

    public String getMHashTag() {
        return hashTag;
    }

    public String savedTopics() {
        return hashTag;
    }

    public void saveTopics(String topics) {
        hashTag = topics;
    }

    public LinkedList<LyricObject> getLyrics() {
        return lyrics;
    }

    public void setLyrics(LinkedList<LyricObject> lyrics) {
        this.lyrics = lyrics;
    }

    public LinkedList<LyricObject> getMLyrics() {
        return lyrics;
    }

    public void setMLyrics(LinkedList<LyricObject> lyrics) {
        this.lyrics = lyrics;
    }

    public MutableLiveData<CircleInfo> getCircleInfo() {
        return circleInfo;
    }

    public MutableLiveData<CircleInfo> getMSelectedCircle() {
        return circleInfo;
    }

    public MutableLiveData<CircleInfo> circleLiveData() {
        return circleInfo;
    }

    public int getTone() {
        return tone;
    }

    public MutableLiveData<Integer> getToneChanged() {
        return toneChanged;
    }

    public int getFrom() {
        return from;
    }

    public int aiMode() {
        return aiMode;
    }

    public long repairTime() {
        return repairTime;
    }

    public long getSkipTime() {
        return skipTime;
    }

    public int getAiAddScore() {
        return aiAddScore;
    }

    public int getDefaultAddScore() {
        return defaultAddScore;
    }

    /** The template of the saved work (0 while the recording has none). */
    public int templateId() {
        return mySong == null ? 0 : mySong.tid;
    }

    /** The recorded voice. */
    public String getFilePath() {
        return ApiConfig.VOICE_PATH;
    }

    /** The song's id as the lyric-mark files are named. */
    public String getSongIdString() {
        return mSong == null ? null : String.valueOf(mSong.getSongId());
    }

    /** Opens the AI pitch correction of this recording's song. */
    public void showPitchCorrection(FragmentManager fragmentManager, int mid) {
        new PitchNewCorrectionDialog().show(fragmentManager, "PitchNewCorrectionDialog");
    }

    /** Opens the AI repair of this recording's song: the pitch correction with its score. */
    public void showAiRepairDialog(FragmentManager fragmentManager, int mid) {
        showPitchCorrection(fragmentManager, mid);
    }
}
