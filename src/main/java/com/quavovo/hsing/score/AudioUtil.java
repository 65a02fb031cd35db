package com.quavovo.hsing.score;

/** Helpers over recorded PCM. */
public final class AudioUtil {
    private AudioUtil() {
    }

    /** 16-bit little-endian PCM as samples from -1 to 1. */
    static float[] toFloatArray(byte[] data) {
        float[] samples = new float[data.length / 2];
        for (int i = 0; i < samples.length; i++) {
            samples[i] = (short) ((data[2 * i] & 0xff) | (data[2 * i + 1] << 8)) / 32768f;
        }
        return samples;
    }

    /** Samples in 16-bit scale as 16-bit little-endian PCM (clipped to the 16-bit range). */
    public static byte[] floatsToBytes(float[] samples) {
        byte[] data = new byte[samples.length * 2];
        for (int i = 0; i < samples.length; i++) {
            short s = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(samples[i])));
            data[2 * i] = (byte) s;
            data[2 * i + 1] = (byte) (s >> 8);
        }
        return data;
    }

    /** Interleaved stereo 16-bit PCM as mono: each frame's two samples averaged. */
    public static byte[] toMono(byte[] stereo) {
        byte[] mono = new byte[stereo.length / 2];
        for (int i = 0; i + 1 < mono.length; i += 2) {
            int left = (short) ((stereo[2 * i] & 0xff) | (stereo[2 * i + 1] << 8));
            int right = (short) ((stereo[2 * i + 2] & 0xff) | (stereo[2 * i + 3] << 8));
            short s = (short) ((left + right) / 2);
            mono[i] = (byte) s;
            mono[i + 1] = (byte) (s >> 8);
        }
        return mono;
    }
}
