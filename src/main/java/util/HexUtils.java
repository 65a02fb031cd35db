/*
 * Turns bytes into lower-case hex text, two digits per byte.
 */
package util;

/** Bytes as lower-case hex text. */
public final class HexUtils {

    private HexUtils() {
    }

    public static String encode(byte[] data) {
        StringBuilder hex = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // Masking with 0xf keeps a negative byte to two digits.
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }
}
