package settings;

/**
 * Recording switches. dumpPcm makes the audio manager also write the raw voice and accompaniment
 * frames to the cache folder.
 */
public final class RecordSettings {

    public static boolean dumpPcm = false;

    private RecordSettings() {
    }
}
