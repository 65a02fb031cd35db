package app.syvavia.viewmodel;

public final class SyvaviaAudioViewModelName {
    /**
     * Fully qualified view model class name, read by SyvaviaAudioViewModelKey.provide.
     */
    public static String getClassName() {
        return "com.quavovo.hsing.room.syvavia.viewmodel.SyvaviaAudioViewModel";
    }
}
