package com.quavovo.hsing.score;

/** Helpers over recorded PCM. */
final class AudioUtil {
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
}
