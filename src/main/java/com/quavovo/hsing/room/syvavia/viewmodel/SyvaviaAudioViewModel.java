/*
 * Drives a singing room's audio. prepareSong parses lyrics from the zip path, loads score data
 * into the score view, and builds a new AudioSession that records, scores and plays the mc file.
 * Gain, pitch and effect setters act only while that session exists and is not idle. Item scores,
 * the end-of-play score and playback progress are pushed to the shared SyvaviaViewModel.
 * VideoPlayer handles song URLs and muting separately. release stops playController, releases the
 * VideoPlayer through pauseMusic, and then stops the session, in that order.
 */
package com.quavovo.hsing.room.syvavia.viewmodel;

import JNI.pack.AudioJNI;
import JNI.pack.SyvaviaMicJNI;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.internal.Reflection;

import com.quavovo.hsing.model.ItemScoreInfo;
import com.quavovo.hsing.model.LyricObject;
import com.quavovo.hsing.room.syvavia.bean.SyvaviaSong;
import com.quavovo.hsing.score.ScoreBasicView;
import com.quavovo.hsing.score.ScoreDrawView;
import com.quavovo.hsing.views.LyricDrawer;

import app.coroutines.ActivityStoreSupplier;
import app.coroutines.ViewModelFactorySupplier;

import app.syvavia.SyvaviaController;
import app.syvavia.SyvaviaLifecycleHandler;
import app.syvavia.SyvaviaListener;
import app.syvavia.VideoPlayer;

import java.io.File;
import java.util.LinkedList;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.text.StringsKt;

import app.player.AccompanyMixer;
import app.player.ChorusCallback;
import app.player.ListenerUtil;

import app.util.LyricReader;
import app.util.Logger;
import app.util.PreferenceStore;

import app.voice.AudioSession;
import app.voice.SyvaviaAudioPlayer;

/**
 * Owns the per-song AudioSession, which handles recording, scoring and gains, plus a separate
 * SyvaviaAudioPlayer. Connection events are passed through to SyvaviaLifecycleHandler.
 */
public final class SyvaviaAudioViewModel extends ViewModel implements SyvaviaListener, ChorusCallback, AccompanyMixer.MixerOptions {

    public static final Companion Companion = new Companion(null);

    /**
     * Null before prepareSong and after releasePlayer; every method that touches it checks for
     * null first.
     */
    private AudioSession player;
    /**
     * A second player, separate from the session, whose mute state follows startRecording,
     * stopRecording and setStopped.
     */
    private final SyvaviaAudioPlayer playController = new SyvaviaAudioPlayer();
    private ScoreDrawView scoreView;
    /**
     * Holds the last position reported through the callback that startPlayback registers.
     */
    private int playPosition;

    /**
     * Current sound-effect index. It is loaded from preferences in onConnected, replaced and saved
     * in setEffect only when needSave is true, and read by resetVolumes.
     */
    private int effect;
    /**
     * Resolved on first use through ViewModelLazy with the given store and factory suppliers, so
     * getSyvaviaViewModel returns the same instance on later calls.
     */
    private final Lazy syvaviaViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(SyvaviaViewModel.class),
            ActivityStoreSupplier.INSTANCE,
            ViewModelFactorySupplier.INSTANCE);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    private final SyvaviaViewModel getSyvaviaViewModel() {
        return (SyvaviaViewModel) this.syvaviaViewModel.getValue();
    }

    /**
     * Target of the session's score listener set in prepareSong; each item score goes to sendScore
     * with code 10, while onPlayerEnd sends its score with code 4.
     */
    private static final void forwardScoreInfo(SyvaviaAudioViewModel viewModel, ItemScoreInfo itemScoreInfo) {
        SyvaviaViewModel syvaviaViewModel = viewModel.getSyvaviaViewModel();
        syvaviaViewModel.sendScore(10, itemScoreInfo, false);
    }

    /**
     * Callback for playController.start. Only position is used: it is logged, stored and passed on
     * as the state time, and the energy values are dropped.
     */
    private static final void onStartPlay(SyvaviaAudioViewModel viewModel, int position, int syllable, int energy, int averageEnergy, int maxEnergy) {
        Logger.log("SyvaviaAudioViewModel", "startPlay:" + position);
        viewModel.playPosition = position;
        viewModel.getSyvaviaViewModel().notifyStateTime(position);
    }

    @Override
    public void onTimeSync(long emTime) {
        SyvaviaLifecycleHandler.onTimeSync(this, emTime);
    }

    /**
     * Sends the score only when one is present and returns true in both cases; a null
     * itemScoreInfo logs null in place of sc_sum.
     */
    @Override
    public boolean onPlayerEnd(boolean finished, ItemScoreInfo itemScoreInfo) {
        Logger.log("syvavia-log", "msg onPlayerEnd" + finished + ' ' + (itemScoreInfo == null ? null : Integer.valueOf(itemScoreInfo.sc_sum)));
        if (itemScoreInfo != null) {
            this.getSyvaviaViewModel().sendScore(4, itemScoreInfo, false);
        }
        return true;
    }

    @Override
    public void onError(int reason, String msg) {
        SyvaviaLifecycleHandler.onError(this, reason, msg);
    }

    @Override
    public void onEffectEvent(long emTime, int effectMode, String stampUser) {
        SyvaviaLifecycleHandler.onEffectEvent(this, emTime, effectMode, stampUser);
    }

    @Override
    public void onDisconnected() {
        SyvaviaLifecycleHandler.onDisconnected(this);
    }

    /**
     * Returns 0 when there is no session, such as before prepareSong or after releasePlayer.
     */
    public final long getPlayTime() {
        AudioSession player = this.player;
        return player == null ? 0L : player.getCurrentPosition();
    }

    @Override
    public void onPlayerPrepared() {
    }

    @Override
    public void onReconnecting() {
        SyvaviaLifecycleHandler.onReconnecting(this);
    }

    /**
     * Mutes both the VideoPlayer and playController; stopRecording unmutes both.
     */
    public final void startRecording() {
        VideoPlayer.companion.getInstance().mute();
        this.playController.setMuted(true);
    }

    @Override
    public void onReconnected() {
        SyvaviaLifecycleHandler.onReconnected(this);
    }

    /**
     * Does nothing without a live, non-idle session. The slider value is doubled, so 0.5 becomes
     * gain 1.0, the gain resetVolumes uses in part mode.
     */
    public final void setAccompanimentVolume(float gain) {
        AudioSession player = this.player;
        if (player == null) {
            return;
        }
        if (player.isIdle()) {
            return;
        }
        player.setAccompanyGain(2 * gain);
    }

    /**
     * Same guard as the volume setters; level is passed to the session unchanged.
     */
    public final void setPitch(int level) {
        AudioSession player = this.player;
        if (player == null) {
            return;
        }
        if (player.isIdle()) {
            return;
        }
        player.setPitch(level);
    }

    /**
     * Doubled like the accompaniment gain, so a voice value of 0.25 becomes record gain 0.5.
     */
    public final void setVoiceVolume(float gain) {
        AudioSession player = this.player;
        if (player == null) {
            return;
        }
        if (player.isIdle()) {
            return;
        }
        player.setRecordGain(2 * gain);
    }

    /**
     * If needSave is true, type becomes the current effect, is saved under key_syvavia_effect and
     * is applied to the session's input. If it is false, type is ignored and the VIP effect dialog
     * opens for the effect already in use. In both cases applySoundEffect then receives the
     * current effect.
     */
    public final void setEffect(int type, boolean needSave) {
        AudioSession player = this.player;
        if (player == null) {
            return;
        }
        if (player.isIdle()) {
            return;
        }
        if (!needSave) {
            SyvaviaController.companion.getInstance().getDialogHelper().showVipEffectDialog(this.effect);
        } else {
            this.effect = type;
            PreferenceStore.getInstance().putInt("key_syvavia_effect", this.effect);
            player.setInputDevice(AudioJNI.getEffectParam(this.effect));
        }
        SyvaviaController.companion.getInstance().getDialogHelper().applySoundEffect(this.effect);
    }

    /**
     * Uses music_url only when song_url is empty.
     */
    public final void playSong(SyvaviaSong song) {
        String songUrl = song.getSong_url();
        if (songUrl.length() == 0) {
            songUrl = song.getMusic_url();
        }
        VideoPlayer.companion.getInstance().playUrl(songUrl);
    }

    /**
     * Stops the session last, after both the controller and the VideoPlayer.
     */
    public final void release() {
        this.playController.stop();
        pauseMusic();
        releasePlayer();
    }

    /**
     * Resets pitch to 0 and reapplies the current effect. With partMode true, both gains are fixed
     * at 1.0. Otherwise the stored preference volumes are doubled, as in prepareSong.
     */
    public final void resetVolumes(boolean partMode) {
        AudioSession player = this.player;
        if (player == null) {
            return;
        }
        if (player.isIdle()) {
            return;
        }
        player.setPitch(0.0f);
        if (partMode) {
            player.setRecordGain(1.0f);
            player.setAccompanyGain(1.0f);
        } else {
            float v1 = PreferenceStore.getInstance().getVoiceVolume();
            player.setRecordGain(2 * v1);
            float f = PreferenceStore.getInstance().getAccompanyVolume();
            player.setAccompanyGain(2 * f);
        }
        player.setInputDevice(AudioJNI.getEffectParam(this.effect));
    }

    /**
     * The sound-effect dialog picked an effect; enabled tells whether the user may use it, as
     * setEffect's needSave does.
     */
    public final void vote(int effect, boolean enabled) {
        setEffect(effect, enabled);
    }

    /** The key (pitch) level from the sound-effect dialog. */
    public final void onIntChange(int value) {
        setPitch(value);
    }

    /** The voice level from the sound-effect dialog. */
    public final void onFloatChange(float value) {
        setVoiceVolume(value);
    }

    /** The accompaniment level from the sound-effect dialog. */
    public final void onFloatChangeEnd(float value) {
        setAccompanimentVolume(value);
    }

    /** Stops or restarts the room's sound from the sound-effect dialog. */
    public final void setStopped(boolean stopped) {
        this.playController.setMuted(stopped);
    }

    /**
     * Set this before prepareSong, which loads lyrics and score data into this view and hands it
     * to the new session.
     */
    public final void setScoreView(ScoreDrawView scoreView) {
        this.scoreView = scoreView;
    }

    /**
     * Makes a new session for each song. Any previous session is replaced here without stopAudio,
     * so releasePlayer is the step that stops it.
     */
    public final void prepareSong(File zipFile, File mcFile, File xmlFile, long lastEndTimes, long mLyricsEndTime) {
        String path;
        // A null file gives an empty path. An empty mcPath is still passed to startAudio, but an
        // empty zip path skips lyric parsing.
        String mcPath = "";
        if (zipFile == null) {
            path = null;
        } else {
            path = zipFile.getAbsolutePath();
        }
        if (path == null) {
            path = "";
        }
        String mclPath = mcFile == null ? null : mcFile.getAbsolutePath();
        if (mclPath != null) {
            mcPath = mclPath;
        }
        boolean hasZipPath = false;
        if (path.length() > 0) {
            hasZipPath = true;
        }
        if (hasZipPath) {
            // A path ending in .lyd, matched case-sensitively, is parsed in that format; the line
            // limit is Integer.MAX_VALUE.
            LinkedList objList = LyricReader.parseLyrics(LyricDrawer.lyricConfig, path, null, Integer.MAX_VALUE, StringsKt.endsWith(path, ".lyd", false), 3);
            if (objList != null) {
                if ((objList.isEmpty() ^ true) && ((LyricObject) objList.get(0)).isPointWord && objList.size() > 1) {
                    LyricObject lyricObject = (LyricObject) objList.get(1);
                    long j = lyricObject.begintime;
                }
                // Score data is loaded only when the lyrics parse to a non-null list and a score
                // view is set; the view is reset before its new data is loaded.
                com.quavovo.hsing.score.ScoreDrawView drawView = this.scoreView;
                if (drawView != null) {
                    StringBuilder append = new StringBuilder().append("scoreFile ");
                    String scorePath = null;
                    if (xmlFile != null) {
                        scorePath = xmlFile.getAbsolutePath();
                    }
                    Logger.log("syvavia-log", append.append(scorePath).toString());
                    drawView.reset();
                    ScoreBasicView.loadDataWithDefaults(drawView, xmlFile, false, false, objList, 0, lastEndTimes, mLyricsEndTime, 16, null);
                    drawView.setOriginLyricList(objList);
                }
            }
        }

        this.player = new AudioSession();
        AudioSession player = this.player;
        if (player != null) {
            player.setScoringEnabled(true);
        }
        AudioSession player2 = this.player;
        if (player2 != null) {
            player2.setScoreView(this.scoreView);
        }
        AudioSession player3 = this.player;
        if (player3 != null) {
            player3.setScoreListener((itemScoreInfo) -> {
                forwardScoreInfo(this, itemScoreInfo);
            });
        }
        AudioSession player4 = this.player;
        if (player4 != null) {
            // Starts with the mc path, which may be empty, the mic bitrate and lastEndTimes; this
            // model fills both listener arguments.
            player4.startAudio(mcPath, this, null, this, SyvaviaMicJNI.getBitrate(), false, 0, 0, 0, lastEndTimes);
        }
        AudioSession player5 = this.player;
        if (player5 != null) {
            // Initial gains come from stored preferences and are doubled, as in the setters; a
            // stored 0.5 starts the session at gain 1.0.
            float v1 = PreferenceStore.getInstance().getVoiceVolume();
            player5.setRecordGain(2 * v1);
        }
        AudioSession player6 = this.player;
        if (player6 != null) {
            float f = PreferenceStore.getInstance().getAccompanyVolume();
            player6.setAccompanyGain(2 * f);
        }
    }

    /**
     * A call while playController is already playing is ignored.
     */
    public final void startPlayback() {
        if (playController.isPlaying()) {
            return;
        }
        playController.start((position, syllable, energy, averageEnergy, maxEnergy) -> {
            onStartPlay(this, position, syllable, energy, averageEnergy, maxEnergy);
        });
    }

    @Override
    public void onConnectFailed() {
        SyvaviaLifecycleHandler.onConnectFailed(this);
    }

    /**
     * Calls stopAudio(true) and then clears the field, so a second call finds null and does
     * nothing.
     */
    public final void releasePlayer() {
        AudioSession player = this.player;
        if (player != null) {
            player.stopAudio(true);
        }
        this.player = null;
    }

    public final void resumeMusic() {
        VideoPlayer.companion.getInstance().stopPlayback();
    }

    public final void pauseMusic() {
        VideoPlayer.companion.getInstance().release();
    }

    /**
     * Reverses startRecording by unmuting both players.
     */
    public final void stopRecording() {
        VideoPlayer.companion.getInstance().unmute();
        playController.setMuted(false);
    }

    @Override
    public void onDelayChanged(int delay) {
        ListenerUtil.onDelayChanged(this, delay);
    }

    /**
     * Each progress time in ms is logged and passed on as the state time.
     */
    @Override
    public void onPlayProgress(long ms) {
        Logger.log("syvavia-log", "ms:" + ms);
        this.getSyvaviaViewModel().notifyStateTime(ms);
    }

    /**
     * After the handler runs, restores the saved effect index, defaulting to 0; setEffect and
     * resetVolumes read it.
     */
    @Override
    public void onConnected() {
        SyvaviaLifecycleHandler.onConnected(this);
        effect = PreferenceStore.getInstance().getInt("key_syvavia_effect", 0);
    }

    @Override
    public void onPlayerReleased() {
    }

    @Override
    public void onLeave() {
        SyvaviaLifecycleHandler.onLeave(this);
    }

    public static final int MAX_SEAT_COUNT = 8;
}
