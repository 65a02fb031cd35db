/*
 * Stands in for the native Opus decoder (JNI.pack.OpusDecoderJNI), which can't be had here. A
 * packet is taken as PCM already: decode copies it into the output, as far as it fits, and
 * returns the byte count; an unknown handle decodes nothing.
 */
package JNI.pack;

import java.util.HashSet;
import java.util.Set;

public final class OpusDecoderJNI {

    private static final Set<Long> decoders = new HashSet<>();
    private static long nextHandle = 1;

    private OpusDecoderJNI() {
    }

    public static synchronized long create(int sampleRate, int channels) {
        long handle = nextHandle++;
        decoders.add(handle);
        return handle;
    }

    public static synchronized int decode(long handle, byte[] packet, int size, byte[] out) {
        if (!decoders.contains(handle)) {
            return 0;
        }
        int n = Math.min(size, out.length);
        System.arraycopy(packet, 0, out, 0, n);
        return n;
    }

    public static synchronized void destroy(long handle) {
        decoders.remove(handle);
    }
}
