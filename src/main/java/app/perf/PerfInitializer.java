/*
 * Sets up Firebase Performance monitoring in one constructor call. It gives ConfigResolver the
 * application context and registers AppStateMonitor for Activity lifecycle events and for cold
 * start with a ForegroundCallback. It then starts gauge collection on the SessionManager.
 */
package app.perf;

import android.content.Context;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.session.SessionManager;

import java.util.concurrent.Executor;

import com.google.firebase.FirebaseApp;
import com.google.firebase.StartupTime;

public class PerfInitializer {

    public PerfInitializer(FirebaseApp firebaseApp
                                , StartupTime firebaseInstallations
                                , Executor executor) {
        Context context = firebaseApp.getApplicationContext();

        com.google.firebase.perf.config.ConfigResolver configResolver =
                com.google.firebase.perf.config.ConfigResolver.getInstance();
        configResolver.setApplicationContext(context);

        com.google.firebase.perf.application.AppStateMonitor appStateMonitor =
                com.google.firebase.perf.application.AppStateMonitor.getInstance();
        appStateMonitor.registerActivityLifecycleCallbacks(context);

        appStateMonitor.registerForAppColdStart(new ForegroundCallback());

        // App start tracing runs only when a StartupTime was passed in; its background-start
        // runnable then runs on the given executor.
        if (firebaseInstallations != null) {
            AppStartTrace appStartTrace = AppStartTrace.getInstance();
            appStartTrace.registerActivityLifecycleCallbacks(context);
            executor.execute(new AppStartTrace.StartFromBackgroundRunnable(appStartTrace));
        }
        SessionManager.getInstance().initializeGaugeCollection();
    }
}
