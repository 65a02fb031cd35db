package com.quavovo.hsing.utils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The header that a saved recording (.hsing) starts with: who recorded which song when, and a
 * hash of the end of the recording, so that the server can tell the file is the one the app made.
 */
public final class SignKeyUtil {

    /** The first bytes of a signed recording. */
    public static final int MAGIC = 0x48534947;

    private SignKeyUtil() {
    }

    /** Writes the header to out; the recording follows it. out is left open. */
    public static void writeSignHeader(OutputStream out, int uid, int songId, long timeSpan, String hash) throws IOException {
        DataOutputStream data = new DataOutputStream(out);
        data.writeInt(MAGIC);
        data.writeInt(uid);
        data.writeInt(songId);
        data.writeLong(timeSpan);
        data.writeUTF(hash);
        data.flush();
    }
}
