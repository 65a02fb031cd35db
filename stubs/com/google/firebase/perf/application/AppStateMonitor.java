/*
 * Stands in for Firebase Performance's AppStateMonitor (firebase-perf, not served): it watches
 * the app's activities and, on the first activity of a cold start, calls the registered
 * callbacks once.
 */
package com.google.firebase.perf.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Calls each registered cold-start callback once, on the first activity created after it registers
 * with the Application; its other lifecycle methods do nothing in this stub, while the SDK's
 * monitor tracks foreground and background state with them.
 */
public class AppStateMonitor implements Application.ActivityLifecycleCallbacks {

    public interface AppColdStartCallback {
        void onAppColdStart();
    }

    private static final AppStateMonitor INSTANCE = new AppStateMonitor();

    private final List<AppColdStartCallback> coldStartCallbacks = new ArrayList<>();
    private boolean registered;
    private boolean coldStartDone;

    public static AppStateMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void registerActivityLifecycleCallbacks(Context context) {
        if (!registered && context.getApplicationContext() instanceof Application) {
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(this);
            registered = true;
        }
    }

    public synchronized void registerForAppColdStart(AppColdStartCallback callback) {
        coldStartCallbacks.add(callback);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        List<AppColdStartCallback> callbacks;
        synchronized (this) {
            if (coldStartDone) {
                return;
            }
            coldStartDone = true;
            callbacks = new ArrayList<>(coldStartCallbacks);
        }
        for (AppColdStartCallback callback : callbacks) {
            callback.onAppColdStart();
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
