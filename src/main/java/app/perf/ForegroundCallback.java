package app.perf;

/**
 * Every call to onAppColdStart() runs FirebasePerformance.getInstance(); nothing here stops repeats.
 */
public final class ForegroundCallback implements com.google.firebase.perf.application.AppStateMonitor.AppColdStartCallback {
    @Override
    public void onAppColdStart() {
        com.google.firebase.perf.FirebasePerformance.getInstance();
    }
}
