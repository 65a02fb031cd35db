/*
 * Coordinates one recording session: startAudio builds the accompaniment player, the
 * AccompanyMixer, an AudioManageThread and a ChorusMixThread, and stopAudio releases them all.
 * recordBuffer and accompanyBuffer are shared between these parts, so the player and mixer fill
 * them and the chorus thread reads them. A ReentrantLock guards the swapping of these component
 * fields against computeRatio, which the chorus thread calls. Volume, pitch, scoring and
 * input-device settings are stored here and also forwarded to whichever threads are running, so
 * they carry over to the next session.
 */
package app.voice;

import JNI.pack.AudioJNI;
import JNI.pack.OAudioJNI;

import com.quavovo.hsing.score.ScoreDrawView;

import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

import app.player.AccompanyMixer;
import app.player.ChorusCallback;
import app.util.Analytics;
import app.util.Logger;

import playback.AccompanyPlayer;
import playback.PlaybackListener;

import u6.AudioBuffer;

public class AudioSession implements AccompanyMixer.ChorusSession, PlaybackListener {
    private AccompanyMixer accompanyMixer = null;
    private ChorusMixThread chorusThread = null;
    private AudioManageThread audioManager = null;
    private AccompanyPlayer accompanyPlayer = null;

    /**
     * Capacities are the values given to AudioBuffer's constructor; both buffers live as long as
     * this object and are reused by every session.
     */
    AudioBuffer recordBuffer = new AudioBuffer(614400);
    AudioBuffer accompanyBuffer = new AudioBuffer(100000);

    /**
     * Doubles as the mixer mode, because configure and setInputDevice pass it to AudioManageThread
     * as the mixerMode.
     */
    private int inputDevice = AudioJNI.a(0);
    private float recordGain = 1;
    private float accompanyGain = 1;
    private final ReentrantLock lock = new ReentrantLock();
    private ScoreDrawView scoreView;
    private HashMap<String, Object> extras = new HashMap();
    private boolean idle = true;
    private boolean finished;
    private boolean wasInterrupted = false;
    private boolean scoringEnabled=false;

    /**
     * Read once at construction and again at every startAudio, so a change in Analytics takes
     * effect only from the next session.
     */
    private boolean useHeadset = Analytics.getInstance().headsetMode == 1;

    private AudioManageThread.ScoreListener scoreListener;

    @Override
    public void onPlaybackPosition(int pos) {
    }

    @Override
    public Object getExtra(String key) {
        return extras.get(key);
    }

    @Override
    public void putExtra(String key, Object val) {
        extras.put(key, val);
    }

    public long getCurrentPosition() {
        return chorusThread == null ? -1 : chorusThread.getPositionMs();
    }

    /**
     * The lock keeps accompanyPlayer from being replaced mid-read; with a rate of 48000 the ratio
     * is 12000 / 48000 = 0.25, while a missing player or a negative result gives 1.
     */
    private float computeRatio(boolean compute) {
        lock.lock();
        float ratio = accompanyPlayer == null ? 1 : (12 * 1000.0f / accompanyPlayer.getRate());
        lock.unlock();
        return ratio < 0 ? 1 : ratio;
    }

    public boolean isIdle() {
        return idle;
    }

    public void setRecordGain(float volume) {
        // An equal value returns early and skips the forwarding call.
        if (volume == recordGain)
            return;
        recordGain = volume;
        if (chorusThread != null) {
            chorusThread.setVolume(recordGain);
        }
    }

    public void setHeadset(boolean status){
        // OAudioJNI is called only when the Analytics headsetMode was 1 at the last read.
        if(useHeadset) {
            OAudioJNI.setHeadset(status);
        }
    }

    public void setAccompanyGain(float volume) {
        if (volume == accompanyGain)
            return;
        accompanyGain = volume;
        if (audioManager != null)
            audioManager.setGain(accompanyGain);
    }

    public void setScoreListener(AudioManageThread.ScoreListener scoreListener){
        this.scoreListener=scoreListener;
    }

    public void setScoringEnabled(boolean scoringEnabled) {
        this.scoringEnabled = scoringEnabled;
        if(audioManager!=null){
            audioManager.setScoringEnabled(scoringEnabled);
        }
    }

    public void setPitch(float pitch) {
        if (chorusThread != null)
            chorusThread.setEffectGain(pitch);
        if (scoreView != null)
            scoreView.setPitch((int) pitch);
    }

    public void setInputDevice(int device) {
        this.inputDevice = device;
        if (audioManager != null) {
            audioManager.setMixerMode(this.inputDevice);
        }
    }

    @Override
    public void onInterrupted(int reason) {
        // The flag is kept so that an interruption arriving while chorusThread is still null can
        // be passed on when startAudio creates the thread.
        wasInterrupted=true;
        if (chorusThread != null) {
            chorusThread.setEof(true);
        }
    }


    public void setScoreView(ScoreDrawView scoreView) {
        this.scoreView = scoreView;
    }

    public boolean startAudio(String accompanyMedia,
                              ChorusCallback callback, AudioManageThread.RecordOptions recordOptions,
                              AccompanyMixer.MixerOptions accompanyOptions,
                              int bitrate, boolean playAccompany,
                              long from, long to, long delay,
                              long delayOffset) {
        Logger.log("syvavia-log", "startAudio:"+accompanyMedia);
        useHeadset = Analytics.getInstance().headsetMode == 1;
        idle = false;
        finished = false;
        lock.lock();
        accompanyPlayer = new AccompanyPlayer();
        accompanyPlayer.open(accompanyMedia, null, recordBuffer,
                true, this, playAccompany);
        accompanyMixer = new AccompanyMixer(this);
        if (accompanyMixer.open(accompanyBuffer, accompanyOptions,
                useHeadset) <= 0) {
            // On failure the player and mixer are released, idle is restored and the lock is
            // dropped before returning false.
            if(accompanyOptions!=null) {
                accompanyOptions.onOpenFailed();
            }
            accompanyMixer.release();
            accompanyMixer = null;
            accompanyPlayer.release();
            accompanyPlayer = null;
            idle = true;
            lock.unlock();
            return false;
        }
        accompanyMixer.start();

        // The audio thread is configured and started before chorusThread.prepare receives it, so
        // it already exists when the chorus thread runs.
        audioManager = new AudioManageThread();
        audioManager.setScoringEnabled(scoringEnabled);
        audioManager.setScoreView(scoreView);
        audioManager.setScoreListener(scoreListener);
        audioManager.configure(inputDevice, recordOptions, bitrate, from,delayOffset);
        audioManager.start();

        this.chorusThread = new ChorusMixThread(this, pts -> computeRatio(pts));
        chorusThread.prepare(recordBuffer, accompanyBuffer,
                audioManager, callback, useHeadset, from, to, delay);
        chorusThread.start();
        // Passes on an interruption that arrived before this thread existed.
        chorusThread.setEof(wasInterrupted);
        // A local reference lets the call after unlocking use the thread started here, even if
        // stopAudio has cleared the field in the meantime.
        ChorusMixThread startedChorus = chorusThread;
        lock.unlock();
        setHeadset(startedChorus.isHeadsetConnected());
        return true;
    }

    public void stopAudio(boolean forceQuit) {
        // The idle flag makes a second call, or a call with no session, do nothing.
        if (idle)
            return;
        idle = true;
        finished = false;
        wasInterrupted = false;

        lock.lock();
        if (accompanyPlayer != null) {
            accompanyPlayer.release();
            accompanyPlayer = null;
        }

        if (chorusThread != null) {
            chorusThread.release();
            chorusThread = null;
        }
        if (audioManager != null) {
            // forceQuit becomes stop's wait argument, so true makes this call block for up to 2000
            // ms while joining the audio thread.
            audioManager.stop(forceQuit);
            audioManager = null;
        }
        if (accompanyMixer != null) {
            accompanyMixer.release();
            accompanyMixer = null;
        }
        lock.unlock();
    }

}
