package app.util;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesCipher {
    public static byte[] decrypt(byte[] bArr, String str) {
        try {
            SecureRandom secureRandom = new SecureRandom();
            byte[] bytes = str.getBytes();
            DESKeySpec dESKeySpec = new DESKeySpec(bytes);
            SecretKey generateSecret = SecretKeyFactory.getInstance("DES").generateSecret(dESKeySpec);
            Cipher instance = Cipher.getInstance("DES");
            // 2 = Cipher.DECRYPT_MODE
            instance.init(2, generateSecret, secureRandom);
            return instance.doFinal(bArr);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static byte[] encrypt(byte[] bArr, String str) {
        try {
            SecureRandom secureRandom = new SecureRandom();
            byte[] bytes = str.getBytes();
            DESKeySpec dESKeySpec = new DESKeySpec(bytes);
            SecretKey generateSecret = SecretKeyFactory.getInstance("DES").generateSecret(dESKeySpec);
            Cipher instance = Cipher.getInstance("DES");
            // 1 = Cipher.ENCRYPT_MODE
            instance.init(1, generateSecret, secureRandom);
            return instance.doFinal(bArr);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
