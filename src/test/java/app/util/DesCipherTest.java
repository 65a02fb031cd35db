/*
 * Round-trips a UTF-8 byte array through DesCipher with one string key. It checks that the sealed
 * bytes differ from the plain ones and that decrypting with the same key restores them exactly.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

public class DesCipherTest {

    @Test
    public void whatIsEncryptedWithAKeyIsDecryptedWithIt() {
        byte[] plain = "word filter list".getBytes(StandardCharsets.UTF_8);
        byte[] sealed = DesCipher.encrypt(plain, "hsing-key");
        assertFalse(Arrays.equals(plain, sealed));
        assertArrayEquals(plain, DesCipher.decrypt(sealed, "hsing-key"));
    }
}
