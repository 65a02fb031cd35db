package crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Message digests of text, as lower-case hex: what the app sends in place of a password. */
public final class HashUtil {
    private HashUtil() {
    }

    /** The digest of text with the named algorithm ("SHA-1"). */
    public static String hash(String text, String algorithm) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalArgumentException(algorithm, e);
        }
    }

    /** The MD5 digest of text: a file name for a URL. */
    public static String hash(String text) {
        return hash(text, "MD5");
    }

    /** The MD5 digest of the bytes. */
    public static byte[] digest(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalArgumentException("MD5", e);
        }
    }

    /** The same digest as hash(). */
    public static String encrypt(String text, String algorithm) {
        return hash(text, algorithm);
    }
}
