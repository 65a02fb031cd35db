/**
 * Stand-in for the device's audio output with its effect stage: plays 16-bit PCM through an
 * AudioTrack and counts the bytes written, which the players read as the playback position. No
 * effect is applied to the sound; the gain is the track's volume.
 */
package app.util;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

public class AudioEffectProcessor {
    private final AudioTrack track;
    private long unread;

    public AudioEffectProcessor(boolean fastMode, int sampleRate, int channels, int bufferSize) {
        int channelMask = channels == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
        track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelMask,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
    }

    public void start() {
        track.play();
    }

    public void stop() {
        track.stop();
    }

    public void release() {
        track.release();
    }

    public void setGain(float gain) {
        track.setVolume(gain);
    }

    /** The caller moved to another position: bytes written before it are no longer counted. */
    public synchronized void setPosition(long position) {
        unread = 0L;
    }

    public int write(byte[] data, int length) {
        int written = track.write(data, 0, length);
        if (written > 0) {
            count(written);
        }
        return written;
    }

    public void writeSilence(byte[] silence, int length) {
        write(silence, Math.min(length, silence.length));
    }

    /** Plays the chunk and returns the bytes written. */
    public long processChunk(byte[] data, int length) {
        return Math.max(write(data, length), 0);
    }

    /** Bytes written since the last call. */
    public synchronized long getWrittenBytes() {
        long n = unread;
        unread = 0L;
        return n;
    }

    /** Bytes written since the last call. */
    public long consumeOffset() {
        return getWrittenBytes();
    }

    private synchronized void count(int bytes) {
        unread += bytes;
    }
}
