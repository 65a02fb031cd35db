package app.quaralin;

/**
 * Returns the fully qualified class name that QuaraLinViewModelKey uses as its key.
 */
public final class QuaraLinViewModelName {

    public static String viewModelClassName() {
        return "com.quavovo.hsing.function.personal.ui.personal_asset.QuaraLinViewModel";
    }
}
