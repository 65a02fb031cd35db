/*
 * Stands in for the native audio output's Java side (JNI.pack.OAudioJNI): it keeps whether a
 * headset is plugged in, which the native output would route by.
 */
package JNI.pack;

public final class OAudioJNI {

    private static volatile boolean headset;

    private OAudioJNI() {
    }

    public static void setHeadset(boolean status) {
        headset = status;
    }
}
