/*
 * Encrypts and decrypts whole byte arrays with DES under a key built from a string; both methods
 * repeat the same key setup and differ only in cipher mode. Any checked failure, such as a bad key
 * or bad padding, escapes unwrapped through sneakyThrow.
 */
package app.util;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesCipher {
    public static byte[] decrypt(byte[] data, String key) {
        try {
            SecureRandom secureRandom = new SecureRandom();
            // getBytes uses the platform default charset, and DESKeySpec reads the first eight
            // bytes, throwing InvalidKeyException if fewer than eight exist.
            byte[] keyBytes = key.getBytes();
            DESKeySpec keySpec = new DESKeySpec(keyBytes);
            SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(keySpec);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey, secureRandom);
            return cipher.doFinal(data);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static byte[] encrypt(byte[] data, String key) {
        try {
            SecureRandom secureRandom = new SecureRandom();
            byte[] keyBytes = key.getBytes();
            DESKeySpec keySpec = new DESKeySpec(keyBytes);
            SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(keySpec);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, secureRandom);
            return cipher.doFinal(data);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * The cast to T is erased, so the original throwable is thrown as is; the return type only
     * lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
