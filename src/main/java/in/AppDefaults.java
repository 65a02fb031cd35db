package in;

/** The application's defaults, made by its no-argument factory and injected into HSingApplication. */
public final class AppDefaults {
    private AppDefaults() {
    }

    public static AppDefaults create() {
        return new AppDefaults();
    }
}
