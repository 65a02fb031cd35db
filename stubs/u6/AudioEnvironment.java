/*
 * Stands in for the loader of the native audio library (u6.AudioEnvironment), which can't be had
 * here: init() only records, once, that the audio side has been set up.
 */
package u6;

public final class AudioEnvironment {

    private static volatile boolean initialized;

    private AudioEnvironment() {
    }

    public static synchronized void init() {
        initialized = true;
    }
}
