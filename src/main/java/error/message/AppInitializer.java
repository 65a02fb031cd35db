package error.message;

/** The application's initializer, one for the app, injected into HSingApplication. */
public final class AppInitializer {
    public AppInitializer() {
    }
}
