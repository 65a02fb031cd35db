/*
 * Stands in for Firebase Performance Monitoring (com.google.firebase:firebase-perf, not served):
 * the performance SDK's entry object, made once from its dependencies; collection is off here.
 */
package com.google.firebase.perf;

import com.google.android.datatransport.TransportFactory;
import com.google.firebase.FirebaseApp;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

public class FirebasePerformance {

    private static volatile FirebasePerformance instance;

    private final boolean collectionEnabled = false;

    public FirebasePerformance(FirebaseApp firebaseApp, Provider<RemoteConfigComponent> remoteConfig,
                               FirebaseInstallationsApi installations, Provider<TransportFactory> transportFactory,
                               RemoteConfigManager remoteConfigManager, ConfigResolver configResolver,
                               SessionManager sessionManager) {
        instance = this;
    }

    /** The SDK object, or null before the app made it. */
    public static FirebasePerformance getInstance() {
        return instance;
    }

    public boolean isPerformanceCollectionEnabled() {
        return collectionEnabled;
    }
}
