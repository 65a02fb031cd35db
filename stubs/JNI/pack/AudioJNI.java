/*
 * Stands in for the native audio library's Java side (JNI.pack.AudioJNI): sound effects, the
 * voice processor that mixes each recorded block with a gain, the accompaniment converter, song
 * length and the pitch detector. Audio can't be processed natively here, so each call does the
 * plain arithmetic on the PCM (16-bit little-endian) that the code hands over.
 */
package JNI.pack;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AudioJNI {

    private static final AtomicLong nextHandle = new AtomicLong(1);
    /** The gain of each open processor, by handle. */
    private static final Map<Long, Float> gains = new ConcurrentHashMap<>();

    private AudioJNI() {
    }

    /** The effect id of an effect's position in the effect list (position 0: no effect). */
    public static int a(int effectPosition) {
        return Math.max(0, effectPosition);
    }

    /** The channel count of a recording: 2, the way the app records. */
    public static int a(String filePath) {
        return 2;
    }

    public static int getEffectValue(int effectType) {
        return a(effectType);
    }

    public static int getEffectMode(int level) {
        return a(level);
    }

    public static int getEffectParam(int effect) {
        return a(effect);
    }

    /** Opens a voice processor; its handle. */
    public static long b(int sampleRate, int channels) {
        long handle = nextHandle.getAndIncrement();
        gains.put(handle, 1f);
        return handle;
    }

    public static void d(long handle) {
        gains.remove(handle);
    }

    public static void w(float gain, long handle) {
        if (gains.containsKey(handle)) {
            gains.put(handle, gain);
        }
    }

    /** Processes a block: the output is the input at the processor's gain, clipped. */
    public static void p(byte[] input, int size, byte[] output, long handle) {
        float gain = gains.getOrDefault(handle, 1f);
        int n = Math.min(size, Math.min(input.length, output.length)) & ~1;
        for (int i = 0; i < n; i += 2) {
            int sample = (short) ((input[i] & 0xff) | (input[i + 1] << 8));
            int scaled = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(sample * gain)));
            output[i] = (byte) scaled;
            output[i + 1] = (byte) (scaled >> 8);
        }
    }

    /** Opens an accompaniment converter; its handle. */
    public static long j(int sampleRate, int channels) {
        return b(sampleRate, channels);
    }

    /** Converts a network block into the accompaniment buffer; the bytes written. */
    public static int n(long handle, byte[] network, byte[] accompany) {
        int n = Math.min(network.length, accompany.length);
        System.arraycopy(network, 0, accompany, 0, n);
        return n;
    }

    public static void r(long handle) {
        d(handle);
    }

    /** The length of a song file in ms, read as 44.1 kHz stereo 16-bit PCM. */
    public static int e(Context context, String songPath) {
        File file = new File(songPath);
        return file.isFile() ? (int) (file.length() * 1000L / (44100 * 2 * 2)) : 0;
    }

    /**
     * The pitch file's words as JSON, or "[]" when it can't be read. A score file of notes
     * (<note start="ms" end="ms" pitch="midi"/>) gives a word a note, its level (and row) the
     * note's as getYinLevel reads a tone of that pitch; any other file is taken as the JSON.
     */
    public static String loadPitchJson(Context context, String path) {
        String text;
        try {
            text = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "[]";
        }
        if (!text.trim().startsWith("<")) {
            return text;
        }
        StringBuilder words = new StringBuilder("[");
        Matcher note = Pattern.compile("<note start=\"(\\d+)\" end=\"(\\d+)\" pitch=\"(\\d+)\"").matcher(text);
        while (note.find()) {
            float feq = (float) (440 * Math.pow(2, (Integer.parseInt(note.group(3)) - 69) / 12.0));
            int level = Math.max(1, Math.min(10, (int) (feq / 100f) + 1));
            words.append(words.length() > 1 ? "," : "").append("{\"startTime\":").append(note.group(1))
                    .append(",\"lastTime\":").append(note.group(2)).append(",\"level\":").append(level)
                    .append(",\"position\":").append(level).append('}');
        }
        return words.append(']').toString();
    }

    /**
     * The pitch in Hz of a block of 20 ms (the app's audio frame: 44.1 kHz 16-bit, mono or
     * interleaved stereo), from the spacing of its zero crossings; 0 for a block with fewer than
     * two.
     */
    public static float getYinFeq(byte[] data) {
        int samples = data.length / 2;
        int crossings = 0;
        float first = 0f;
        float last = 0f;
        short previous = 0;
        for (int n = 0; n < samples; n++) {
            short sample = (short) ((data[2 * n] & 0xff) | (data[2 * n + 1] << 8));
            if (n > 0 && (previous < 0) != (sample < 0)) {
                // Where the wave crosses zero, between the two samples.
                float at = n - 1 + (float) previous / (previous - sample);
                if (crossings == 0) {
                    first = at;
                }
                last = at;
                crossings++;
            }
            previous = sample;
        }
        if (crossings < 2) {
            return 0f;
        }
        // Neighbouring crossings are half a period apart.
        float seconds = (last - first) * 0.02f / samples;
        return (crossings - 1) / (2f * seconds);
    }

    /** The pitch level (1 to 10) of a block; the previous level when the block is silent. */
    public static int getYinLevel(byte[] data, int previousLevel) {
        float feq = getYinFeq(data);
        if (feq <= 0f) {
            return previousLevel;
        }
        return Math.max(1, Math.min(10, (int) (feq / 100f) + 1));
    }
}
