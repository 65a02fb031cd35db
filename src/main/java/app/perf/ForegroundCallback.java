package app.perf;

/**
 * Every call to a() runs PerfComponent.initialize(); nothing here stops repeats.
 */
public final class ForegroundCallback implements com.google.firebase.perf.application.a_2.a_3 {
    @Override
    public void a() {
        PerfComponent.initialize();
    }
}
