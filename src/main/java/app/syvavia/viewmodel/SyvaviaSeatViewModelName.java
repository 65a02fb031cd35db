package app.syvavia.viewmodel;

public final class SyvaviaSeatViewModelName {
    /**
     * Fully qualified view model class name, read by SyvaviaSeatViewModelKey.provide.
     */
    public static String getClassName() {
        return "com.quavovo.hsing.room.syvavia.viewmodel.SyvaviaSeatViewModel";
    }
}
