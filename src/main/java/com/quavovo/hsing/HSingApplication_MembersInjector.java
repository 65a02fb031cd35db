package com.quavovo.hsing;

import androidx.hilt.work.HiltWorkerFactory;

import error.message.AppInitializer;
import error.message.AppObserver;
import in.AppDefaults;

/**
 * The members injector of HSingApplication, as Hilt would generate it: sets the
 * application's injected fields, one method a field.
 */
public final class HSingApplication_MembersInjector {
    private HSingApplication_MembersInjector() {
    }

    public static void injectKeyedFactory(HSingApplication instance, HiltWorkerFactory workerFactory) {
        instance.workerFactory = workerFactory;
    }

    public static void injectAppInitializer(HSingApplication instance, AppInitializer appInitializer) {
        instance.appInitializer = appInitializer;
    }

    public static void injectAppObserver(HSingApplication instance, AppObserver appObserver) {
        instance.appObserver = appObserver;
    }

    public static void injectAppDefaults(HSingApplication instance, AppDefaults appDefaults) {
        instance.appDefaults = appDefaults;
    }
}
