package app.util;

import java.nio.charset.Charset;

/**
 * String helpers.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * A key made of the text's bytes in the given charset, one char per byte (0-255). Example: an
     * ASCII package name gives itself.
     */
    public static String keyOf(String text, String charset) {
        byte[] bytes = text.getBytes(Charset.forName(charset));
        StringBuilder sb = new StringBuilder(bytes.length);
        for (byte b : bytes) {
            sb.append((char) (b & 0xff));
        }
        return sb.toString();
    }

    /** True for null or empty text. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
