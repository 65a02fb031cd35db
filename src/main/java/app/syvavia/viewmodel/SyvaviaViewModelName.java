package app.syvavia.viewmodel;

public final class SyvaviaViewModelName {
    /**
     * Fully qualified view model class name, read by SyvaviaViewModelKey.provide.
     */
    public static String getClassName() {
        return "com.quavovo.hsing.room.syvavia.viewmodel.SyvaviaViewModel";
    }
}
