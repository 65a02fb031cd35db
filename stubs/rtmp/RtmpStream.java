/*
 * Stands in for the K room's RTMP streamer (rtmp.RtmpStream: camera, voice and accompaniment pushed to
 * the room's stream server), a device and network library that can't be had here. It keeps the
 * stream's address, its volumes, reverb and effect, and its connection: connecting answers at once
 * (0, connected), the stream's time runs from then, and disconnecting releases it and gives its
 * summary as JSON. Nothing is captured or sent.
 */
package rtmp;

import app.player.AccompanyMixer;

import com.seu.magicfilter.widget.MagicCameraView;

import org.json.JSONException;
import org.json.JSONObject;

public class RtmpStream {

    /** What the stream tells its owner while connected. */
    public interface Callback {
        void onRtmpError(int code, boolean fatal);

        void onRtmpMessage(String message);
    }

    private final MagicCameraView camera;
    private final String url;
    private final AccompanyMixer.MixerOptions mixerOptions;
    private final int type;
    private Callback callback;
    private volatile boolean released;
    private volatile long connectedAt;
    private float voiceVolume = 1f;
    private float musicVolume = 1f;
    private int reverb;
    private int effect;

    public RtmpStream(MagicCameraView camera, String url, AccompanyMixer.MixerOptions mixerOptions, int type) {
        this.camera = camera;
        this.url = url;
        this.mixerOptions = mixerOptions;
        this.type = type;
    }

    /** Connects to the stream server for the room; 0 when connected. */
    public int connect(String roomId, Callback callback, boolean withoutAudio, long videoBitrate, long audioBitrate,
                       long frameRate) {
        if (released) {
            return -1;
        }
        this.callback = callback;
        connectedAt = System.currentTimeMillis();
        return 0;
    }

    /** Releases the stream; the summary of the connection as JSON. */
    public String disconnect() {
        JSONObject info = new JSONObject();
        try {
            info.put("url", url);
            info.put("duration", getDuration());
        } catch (JSONException e) {
            // the two values are plain
        }
        released = true;
        connectedAt = 0;
        callback = null;
        if (mixerOptions != null) {
            mixerOptions.onStop();
        }
        return info.toString();
    }

    public boolean isReleased() {
        return released;
    }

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

    /** Milliseconds since the stream connected; 0 when not connected. */
    public long getCurrentTime() {
        long start = connectedAt;
        return start == 0 ? 0 : System.currentTimeMillis() - start;
    }

    /** Seconds since the stream connected. */
    public long getDuration() {
        return getCurrentTime() / 1000;
    }
}
