/*
 * Stands in for the native voice encoder of the voice-game room (JNI.pack.SyvaviaEncoderJNI): the
 * Opus encoder and the relay it pushes to can't be had here. Each handle keeps its format and
 * counts the frames and bytes handed to it, with the last score data that came along.
 */
package JNI.pack;

import java.util.HashMap;
import java.util.Map;

public final class SyvaviaEncoderJNI {

    private static final class Encoder {
        final int sampleRate;
        final int channels;
        final int bitrate;
        long frames;
        long bytes;
        int lastTime;
        int lastScore;

        Encoder(int sampleRate, int channels, int bitrate) {
            this.sampleRate = sampleRate;
            this.channels = channels;
            this.bitrate = bitrate;
        }
    }

    private static final Map<Long, Encoder> encoders = new HashMap<>();
    private static long nextHandle = 1;

    private SyvaviaEncoderJNI() {
    }

    /** Opens an encoder; returns its handle. */
    public static synchronized long create(int sampleRate, int channels, int bitrate, boolean dump) {
        long handle = nextHandle++;
        encoders.put(handle, new Encoder(sampleRate, channels, bitrate));
        return handle;
    }

    /** Takes one PCM frame at time ms with its score data (line -2 means none). */
    public static synchronized void encodeToNetwork(long handle, byte[] pcm, int time, int line, int note, int noteCount, int score) {
        Encoder encoder = encoders.get(handle);
        if (encoder == null) {
            return;
        }
        encoder.frames++;
        encoder.bytes += pcm.length;
        encoder.lastTime = time;
        if (line != -2) {
            encoder.lastScore = score;
        }
    }

    public static synchronized void destroy(long handle, boolean flush) {
        encoders.remove(handle);
    }
}
