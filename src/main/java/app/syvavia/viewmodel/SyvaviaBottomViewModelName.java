package app.syvavia.viewmodel;

public final class SyvaviaBottomViewModelName {
    /**
     * Fully qualified view model class name, read by SyvaviaBottomViewModelKey.provide.
     */
    public static String getClassName() {
        return "com.quavovo.hsing.room.syvavia.viewmodel.SyvaviaBottomViewModel";
    }
}
