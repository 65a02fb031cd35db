package codec;

/** Numbers as bytes in the order the native files use (little-endian). */
public final class ByteUtils {

    private ByteUtils() {
    }

    /** Puts value into the first 4 bytes of out. */
    public static void intToBytes(int value, byte[] out) {
        out[0] = (byte) value;
        out[1] = (byte) (value >> 8);
        out[2] = (byte) (value >> 16);
        out[3] = (byte) (value >> 24);
    }
}
