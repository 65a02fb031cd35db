/*
 * Stands in for the native player of a recording (audio.Player), which can't be had here. It plays
 * nothing: it keeps the position on the wall clock while it runs (paused, seeking and the source
 * set as asked) and tells the callback when the recording's length is reached.
 */
package audio;

public class Player {
    private AuthorCallback callback;
    private long durationMs;
    private long positionMs;
    private long startedAt;
    private boolean running;
    private boolean paused;
    private boolean prepared;
    private float musicVolume;
    private float voiceVolume;
    private boolean effectEnabled;
    private int source;

    /** sampleRate, erlo (the song's length in s), key and video as the recording was made; path unused. */
    public void prepare(AuthorCallback callback, int sampleRate, int erlo, int key, boolean isVideo, String path) {
        this.callback = callback;
        this.durationMs = Math.max(1, erlo) * 1000L;
        positionMs = 0;
    }

    public void setVolumes(float musicVolume, float voiceVolume) {
        this.musicVolume = musicVolume;
        this.voiceVolume = voiceVolume;
    }

    public void setEffectEnabled(boolean enabled) {
        effectEnabled = enabled;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void start() {
        running = true;
        paused = false;
        startedAt = System.currentTimeMillis();
    }

    public void setPrepared(boolean prepared) {
        this.prepared = prepared;
    }

    public void setPaused(boolean paused) {
        if (paused && !this.paused) {
            positionMs = getMillisecond();
        } else if (!paused && this.paused) {
            startedAt = System.currentTimeMillis();
        }
        this.paused = paused;
    }

    public boolean isPlaying() {
        return running && !paused;
    }

    /** The position in ms; at the end the callback hears of it once and the player stops. */
    public long getMillisecond() {
        long position = isPlaying() ? positionMs + System.currentTimeMillis() - startedAt : positionMs;
        if (running && position >= durationMs) {
            running = false;
            positionMs = durationMs;
            if (callback != null) {
                callback.onComplete();
            }
            return durationMs;
        }
        return position;
    }

    public long getDuration() {
        return durationMs;
    }

    /** progress is in ten-thousandths of the length. */
    public void seekTo(int progress) {
        positionMs = durationMs * Math.max(0, Math.min(10000, progress)) / 10000;
        startedAt = System.currentTimeMillis();
        if (callback != null) {
            callback.onPosition(positionMs);
        }
    }

    public void release() {
        running = false;
        callback = null;
    }
}
