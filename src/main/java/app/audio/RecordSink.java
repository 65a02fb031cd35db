package app.audio;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.RandomAccessFile;

/**
 * Takes the recording of a PCM-file playback, paired with the accompaniment that was played with
 * it, on its own thread. Message 0 carries a pair ("RecordData", "AccompanyData"): the recording
 * is kept. A seek comes as message 2 ("SkipPos": the new playback position) or 3 ("CurPos",
 * "SkipLen", "Accom": the recording is carried on over the skipped stretch); either way the
 * recording then stands at the new position (each recording byte stands for two playback bytes)
 * and the player is told the seek is done.
 */
public class RecordSink {

    /** Hears when the sink has taken a seek. */
    public interface PlayerListener {
        void onSkipFinish();
    }

    private final HandlerThread thread = new HandlerThread("RecordSink");
    private final Handler handler;
    private final ByteArrayOutputStream recording = new ByteArrayOutputStream();
    private PlayerListener playerListener;
    private RandomAccessFile sourceFile;
    private volatile long frameCount;

    public RecordSink() {
        thread.start();
        handler = new Handler(thread.getLooper(), this::handle);
    }

    private boolean handle(Message msg) {
        switch (msg.what) {
            case 0: {
                byte[] record = msg.getData().getByteArray("RecordData");
                synchronized (recording) {
                    recording.write(record, 0, record.length);
                }
                break;
            }
            case 2:
                moveTo(msg.getData().getLong("SkipPos") / 2);
                skipFinished();
                break;
            case 3:
                moveTo((msg.getData().getLong("CurPos") + msg.getData().getLong("SkipLen")) / 2);
                skipFinished();
                break;
            default:
                break;
        }
        return true;
    }

    /** Cuts the recording back to, or pads it with silence up to, the byte position. */
    private void moveTo(long recordPos) {
        synchronized (recording) {
            byte[] kept = recording.toByteArray();
            recording.reset();
            int keep = (int) Math.min(kept.length, Math.max(recordPos, 0L) / 2 * 2);
            recording.write(kept, 0, keep);
            for (long i = keep; i < recordPos / 2 * 2; i++) {
                recording.write(0);
            }
        }
    }

    private void skipFinished() {
        PlayerListener listener = playerListener;
        if (listener != null) {
            listener.onSkipFinish();
        }
    }

    public Handler getHandler() {
        return handler;
    }

    /** Stops the sink's thread once the messages already queued have been handled. */
    public void release() {
        thread.quitSafely();
    }

    public void setPlayerListener(PlayerListener listener) {
        playerListener = listener;
    }

    /** The accompaniment file that the player reads, where a seek moved it. */
    public void setSourceFile(RandomAccessFile file) {
        sourceFile = file;
    }

    /** The pairs the player has handed over so far. */
    public void setFrameCount(long count) {
        frameCount = count;
    }

    /** The recording so far (16-bit PCM). */
    public byte[] getRecording() {
        synchronized (recording) {
            return recording.toByteArray();
        }
    }
}
