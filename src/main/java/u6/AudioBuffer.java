package u6;

/**
 * A bounded byte queue of PCM between an audio producer and its consumer thread. read only takes a
 * whole request: it returns false, taking nothing, while fewer bytes are queued. Bytes that do not
 * fit are dropped.
 */
public class AudioBuffer {

    private final byte[] data;
    private int head;
    private int len;

    public AudioBuffer(int capacity) {
        data = new byte[capacity];
    }

    /** Bytes queued. */
    public synchronized int available() {
        return len;
    }

    /** Room left, in bytes. */
    public synchronized int size() {
        return data.length - len;
    }

    public void write(byte[] src) {
        write(src, 0, src.length);
    }

    /** Appends up to count bytes from src at offset; returns how many fit. */
    public synchronized int write(byte[] src, int offset, int count) {
        int n = Math.min(count, data.length - len);
        for (int i = 0; i < n; i++) {
            data[(head + len + i) % data.length] = src[offset + i];
        }
        len += n;
        return n;
    }

    /** Puts src in front of the queued bytes, as far as there is room. */
    public synchronized void prepend(byte[] src) {
        int n = Math.min(src.length, data.length - len);
        head = (head - n + data.length) % data.length;
        for (int i = 0; i < n; i++) {
            data[(head + i) % data.length] = src[src.length - n + i];
        }
        len += n;
    }

    /** Fills dst from the front of the queue when it holds dst.length bytes. */
    public synchronized boolean read(byte[] dst) {
        if (len < dst.length) {
            return false;
        }
        for (int i = 0; i < dst.length; i++) {
            dst[i] = data[(head + i) % data.length];
        }
        head = (head + dst.length) % data.length;
        len -= dst.length;
        return true;
    }

    /** Drops up to count bytes from the front. */
    public synchronized void skip(int count) {
        int n = Math.max(0, Math.min(count, len));
        head = (head + n) % data.length;
        len -= n;
    }
}
