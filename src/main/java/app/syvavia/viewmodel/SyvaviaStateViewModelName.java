package app.syvavia.viewmodel;

public final class SyvaviaStateViewModelName {
    /**
     * Fully qualified view model class name, read by SyvaviaStateViewModelKey.provide.
     */
    public static String getClassName() {
        return "com.quavovo.hsing.room.syvavia.viewmodel.SyvaviaStateViewModel";
    }
}
