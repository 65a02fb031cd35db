package ml;

import android.util.Base64;

/** Base64 (the standard alphabet) for the server's data files. */
public final class Base64Codec {

    private Base64Codec() {
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
