/*
 * Stands in for the app's recorder over the microphone and the speaker (devices that can't be had
 * here). It plays the accompaniment file (ApiConfig.ACCOMPANY_PCM_FILE) in 3528-byte frames of
 * 20 ms and writes what the microphone hears to ApiConfig.RECORD_PCM_FILE: in test mode the
 * speaker's sound looped back, otherwise silence (or a test's voice, setVoiceForTest). When the accompaniment ends it reports the run
 * as scored; stop() ends it early.
 */
package audio;

import app.player.AccompanyMixer;
import app.player.ChorusCallback;
import app.util.ApiConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class AudioRecorder {
    private static final int FRAME = 3528;

    private volatile boolean testMode;
    private volatile boolean running;
    private Thread thread;
    private AccompanyMixer.MixerOptions mixerOptions;
    private volatile boolean paused;
    private volatile long duration;
    private float voiceVolume = 1f;
    private float musicVolume = 1f;
    private int reverb;
    private int effect;
    private boolean scoreEnabled = true;

    /** What the microphone hears outside test mode: silence, or a frame (20 ms) that a test sings over and over. */
    private static volatile byte[] voice;

    public static void setVoiceForTest(byte[] frame) {
        voice = frame;
    }

    /** A solo run from offset, as the record screen starts it; true when it started. */
    public boolean start(ChorusCallback callback, boolean chorus, long offset, LevelListener levelListener) {
        start(callback, null, chorus, 0, 0, levelListener, false, offset, false);
        return true;
    }

    public void start(ChorusCallback callback, AccompanyMixer.MixerOptions mixerOptions, boolean chorus, long startTime,
                      long endTime, LevelListener levelListener, boolean scoring, long offset, boolean headset) {
        this.mixerOptions = mixerOptions;
        running = true;
        thread = new Thread(() -> {
            callback.onPlayerPrepared();
            boolean ended = false;
            File record = new File(ApiConfig.RECORD_PCM_FILE);
            if (record.getParentFile() != null) {
                record.getParentFile().mkdirs();
            }
            try (FileInputStream in = new FileInputStream(ApiConfig.ACCOMPANY_PCM_FILE);
                 FileOutputStream out = new FileOutputStream(record)) {
                byte[] played = new byte[FRAME];
                long time = 0;
                int n;
                while (running && (n = in.read(played)) > 0) {
                    while (paused && running) {
                        Thread.sleep(20);
                    }
                    out.write(testMode ? played : voice != null ? voice : new byte[FRAME], 0, n);
                    time += 20;
                    duration = time;
                    callback.onPlayProgress(time);
                    levelListener.onLevel(0f);
                    // Frames go by in real time, as the device plays and records them.
                    Thread.sleep(20);
                }
                ended = running;
            } catch (IOException | InterruptedException e) {
                ended = false;
            }
            if (ended) {
                callback.onPlayerEnd(true, null);
            }
        }, "audio-recorder");
        thread.start();
    }

    /** Milliseconds recorded so far. */
    public long getDuration() {
        return duration;
    }

    public void pause() {
        paused = true;
    }

    public void stop() {
        stop(true);
    }

    public void release(boolean save) {
        stop(save);
    }

    /** The devices' volume and effect have no stand-in: the recording is not changed. */
    public void setVolume(boolean audioOrMic, int volume) {
    }

    public void setEffect(boolean effect, int code) {
    }

    /** The K room's voice and music volumes, reverb, effect and scoring are kept; the recording is not changed. */
    public void setVoiceVolume(float volume) {
        voiceVolume = volume;
    }

    public void setMusicVolume(float volume) {
        musicVolume = volume;
    }

    public void setReverb(int reverb) {
        this.reverb = reverb;
    }

    public void setEffect(int effect) {
        this.effect = effect;
    }

    public void setScoreEnabled(boolean scoreEnabled) {
        this.scoreEnabled = scoreEnabled;
    }

    /** The play position: milliseconds played so far. */
    public long getCurrentTime() {
        return duration;
    }

    /** Whether the run has stopped (or not started). */
    public boolean isStopped() {
        return !running;
    }

    public void setTestMode(boolean testMode, int amplitude) {
        this.testMode = testMode;
    }

    public void stop(boolean save) {
        running = false;
        if (thread != null && thread != Thread.currentThread()) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (mixerOptions != null) {
            mixerOptions.onStop();
        }
    }
}
