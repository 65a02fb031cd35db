package app.perf;

import android.content.Context;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.session.SessionManager;

import java.util.concurrent.Executor;

import wb.m_2;

public class PerfInitializer {

    /**
     * Order matters: the config resolver and state monitor get the context before the foreground
     * callback is registered on the monitor.
     */
    public PerfInitializer(wb.e_2 firebaseApp
                                , m_2 firebaseInstallations
                                , Executor executor) {
        Context context = firebaseApp.j();

        com.google.firebase.perf.config.a_2 configResolver =
                com.google.firebase.perf.config.a_2.g();
        configResolver.O(context);

        com.google.firebase.perf.application.a_2 appStateMonitor =
                com.google.firebase.perf.application.a_2.b();
        appStateMonitor.i(context);

        appStateMonitor.j(new ForegroundCallback());

        // The app start trace is set up and handed to the executor only when firebaseInstallations
        // is non-null.
        if (firebaseInstallations != null) {
            AppStartTrace appStartTrace = AppStartTrace.j();
            appStartTrace.u(context);
            executor.execute(new AppStartTrace.c_2(appStartTrace));
        }
        // Gauge collection starts in both cases.
        SessionManager.getInstance().initializeGaugeCollection();
    }
}
