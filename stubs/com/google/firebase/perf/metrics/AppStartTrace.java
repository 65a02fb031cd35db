/*
 * Stands in for Firebase Performance's AppStartTrace (firebase-perf, not served): it notes when
 * the app's first activity is created after registering, and whether the start was from the
 * background (no activity created shortly after process start).
 */
package com.google.firebase.perf.metrics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

public class AppStartTrace implements Application.ActivityLifecycleCallbacks {

    private static final AppStartTrace INSTANCE = new AppStartTrace();

    private long registeredAt;
    private long firstActivityAt;
    private boolean startedFromBackground;

    public static AppStartTrace getInstance() {
        return INSTANCE;
    }

    public synchronized void registerActivityLifecycleCallbacks(Context context) {
        if (registeredAt == 0 && context.getApplicationContext() instanceof Application) {
            registeredAt = SystemClock.elapsedRealtime();
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(this);
        }
    }

    /** Run on the SDK's executor: the start counts as from the background when no activity came yet. */
    public static class StartFromBackgroundRunnable implements Runnable {
        private final AppStartTrace trace;

        public StartFromBackgroundRunnable(AppStartTrace trace) {
            this.trace = trace;
        }

        @Override
        public void run() {
            synchronized (trace) {
                if (trace.firstActivityAt == 0) {
                    trace.startedFromBackground = true;
                }
            }
        }
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (firstActivityAt == 0) {
            firstActivityAt = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
