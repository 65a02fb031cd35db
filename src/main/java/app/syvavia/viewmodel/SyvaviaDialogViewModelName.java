package app.syvavia.viewmodel;

public final class SyvaviaDialogViewModelName {
    /**
     * Fully qualified view model class name, read by SyvaviaDialogViewModelKey.provide.
     */
    public static String getClassName() {
        return "com.quavovo.hsing.room.syvavia.viewmodel.SyvaviaDialogViewModel";
    }
}
