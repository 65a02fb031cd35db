/*
 * Dependency injection factory for FirebasePerformance. Seven javax providers are captured at
 * construction, in the same order as the FirebasePerformance constructor's parameters. get() pulls
 * one value from each provider and hands them all to newInstance. Two of the providers supply
 * Firebase's own Provider wrappers, so RemoteConfigComponent and TransportFactory themselves are
 * never resolved here.
 */
package app.perf;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;
import com.google.android.datatransport.TransportFactory;
import com.google.firebase.FirebaseApp;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

/**
 * Provider that builds a new FirebasePerformance on every get(); nothing is cached, so two calls give
 * two separate components.
 */
public final class PerfInitializerFactory implements javax.inject.Provider<FirebasePerformance> {
    private final javax.inject.Provider<FirebaseApp> firebaseAppProvider;
    /**
     * Yields a Firebase inject Provider rather than the component, so get() passes on the wrapper
     * and never resolves RemoteConfigComponent itself.
     */
    private final javax.inject.Provider<Provider<RemoteConfigComponent>> remoteConfigProvider;
    /**
     * Supplies the FirebaseInstallationsApi passed as the third argument.
     */
    private final javax.inject.Provider<FirebaseInstallationsApi> settingsProvider;
    /**
     * Also yields a wrapper, so this factory never resolves TransportFactory itself.
     */
    private final javax.inject.Provider<Provider<TransportFactory>> transportFactoryProvider;
    private final javax.inject.Provider<RemoteConfigManager> remoteConfigManagerProvider;
    private final javax.inject.Provider<ConfigResolver> configProvider;
    private final javax.inject.Provider<SessionManager> sessionManagerProvider;

    /**
     * Stores each provider without calling it; no dependency is resolved until get() runs.
     */
    public PerfInitializerFactory(javax.inject.Provider<FirebaseApp> firebaseAppProvider,
                                  javax.inject.Provider<Provider<RemoteConfigComponent>> remoteConfigProvider,
                                  javax.inject.Provider<FirebaseInstallationsApi> settingsProvider,
                                  javax.inject.Provider<Provider<TransportFactory>> transportFactoryProvider
                                , javax.inject.Provider<RemoteConfigManager> remoteConfigManagerProvider, javax.inject.Provider<ConfigResolver> configProvider, javax.inject.Provider<SessionManager> sessionManagerProvider) {
        this.firebaseAppProvider = firebaseAppProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.settingsProvider = settingsProvider;
        this.transportFactoryProvider = transportFactoryProvider;
        this.remoteConfigManagerProvider = remoteConfigManagerProvider;
        this.configProvider = configProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    /**
     * Static equivalent of the constructor, with the same argument order.
     */
    public static PerfInitializerFactory create(javax.inject.Provider<FirebaseApp> firebaseAppProvider,
                                                javax.inject.Provider<Provider<RemoteConfigComponent>> remoteConfigProvider,
                                                javax.inject.Provider<FirebaseInstallationsApi> settingsProvider,
                                                javax.inject.Provider<Provider<TransportFactory>> transportFactoryProvider
                                            , javax.inject.Provider<RemoteConfigManager> remoteConfigManagerProvider, javax.inject.Provider<ConfigResolver> configProvider, javax.inject.Provider<SessionManager> sessionManagerProvider) {
        return new PerfInitializerFactory(firebaseAppProvider,
                                            remoteConfigProvider,
                                            settingsProvider,
                                            transportFactoryProvider
                                        , remoteConfigManagerProvider, configProvider, sessionManagerProvider);
    }

    /**
     * Arguments pass straight through to the FirebasePerformance constructor in the same order. If you
     * reorder or add parameters, update this method, create, the constructor and get() together.
     */
    public static FirebasePerformance newInstance(FirebaseApp firebaseApp,
                                            Provider<RemoteConfigComponent> remoteConfig,
                                            FirebaseInstallationsApi settings
                                    , Provider<TransportFactory> transportFactory, RemoteConfigManager remoteConfigManager, ConfigResolver configResolver, SessionManager sessionManager) {
        return new FirebasePerformance(firebaseApp,
                                    remoteConfig,
                                    settings,
                                    transportFactory
                                    , remoteConfigManager, configResolver, sessionManager);
    }

    @Override
    public FirebasePerformance get() {
        return newInstance(firebaseAppProvider.get(), remoteConfigProvider.get(), settingsProvider.get(), transportFactoryProvider.get(),
                remoteConfigManagerProvider.get(), configProvider.get(), sessionManagerProvider.get());
    }
}
