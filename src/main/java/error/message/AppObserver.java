package error.message;

/** The application's observer, one for the app, injected into HSingApplication. */
public final class AppObserver {
    public AppObserver() {
    }
}
