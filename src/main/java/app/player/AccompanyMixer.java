package app.player;

import u6.AudioBuffer;

/**
 * Mixes the accompaniment into a recording or chorus run. A run's settings come from its
 * ChorusSession; MixerOptions hears when the mixer stops or fails to open.
 * <p>
 * The capture side feeds the buffer given to open with 20 ms frames of 48000 Hz mono 16-bit PCM.
 * The microphone can't be reached here, so the frames are silence, paced as the device would
 * deliver them.
 */
public class AccompanyMixer {

    public interface ChorusSession {
        Object getExtra(String key);

        void putExtra(String key, Object val);
    }

    public interface MixerOptions {
        default void onStop() {
        }

        default void onOpenFailed() {
        }
    }

    /** The record buffer size of the last capture opened, and the bytes it captured (for error reports). */
    public static int recordSize;
    public static long recordBytes;

    /** One capture frame: 20 ms at 48000 Hz, mono, 16-bit. */
    private static final int FRAME_BYTES = 1920;
    /** Frames the capture keeps queued before the mixer takes them. */
    private static final int RECORD_BUF_FRAMES = 4;

    private final ChorusSession session;
    private AudioBuffer buffer;
    private MixerOptions options;
    private volatile boolean running;
    private Thread thread;

    public AccompanyMixer(ChorusSession session) {
        this.session = session;
    }

    /**
     * Opens the capture into buffer and tells the session its record buffer size (in bytes, as
     * "kRecordBufSize"). Returns that size, or 0 when there is no buffer to fill.
     */
    public int open(AudioBuffer buffer, MixerOptions options, boolean headset) {
        if (buffer == null) {
            return 0;
        }
        this.buffer = buffer;
        this.options = options;
        int size = FRAME_BYTES * RECORD_BUF_FRAMES;
        session.putExtra("kRecordBufSize", size);
        recordSize = size;
        recordBytes = 0L;
        return size;
    }

    public void start() {
        running = true;
        thread = new Thread(() -> {
            byte[] frame = new byte[FRAME_BYTES];
            while (running) {
                buffer.write(frame);
                recordBytes += FRAME_BYTES;
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }, "AccompanyMixer");
        thread.start();
    }

    /** Stops the capture and tells the options that the mixer stopped. */
    public void release() {
        boolean wasRunning = running;
        running = false;
        Thread t = thread;
        if (t != null) {
            t.interrupt();
            try {
                t.join(1000);
            } catch (InterruptedException e) {
            }
        }
        thread = null;
        if (wasRunning && options != null) {
            options.onStop();
        }
    }
}
