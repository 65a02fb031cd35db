package app.util;

/** The live room's counters and one-time flags, kept in their own preferences file. */
public class PreferenceStore2 extends PreferenceStore {

    private static final PreferenceStore2 sInstance = new PreferenceStore2();

    private PreferenceStore2() {
        super("hsing_live");
    }

    public static PreferenceStore2 getInstance() {
        return sInstance;
    }

    public static PreferenceStore2 instance() {
        return sInstance;
    }
}
