package app.perf;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.remoteconfig.c_2;

/**
 * Provider that builds a new PerfComponent on every get(); nothing is cached, so two calls give
 * two separate components.
 */
public final class PerfInitializerFactory implements ks.a_2<PerfComponent> {
    private final ks.a_2<wb.e_2> firebaseAppProvider;
    private final ks.a_2<zc.b_2<c_2>> remoteConfigProvider;
    private final ks.a_2<ad.e_2> settingsProvider;
    private final ks.a_2<zc.b_2<h9.g_2>> transportFactoryProvider;
    private final ks.a_2<RemoteConfigManager> remoteConfigManagerProvider;
    private final ks.a_2<com.google.firebase.perf.config.a_2> configProvider;
    private final ks.a_2<SessionManager> sessionManagerProvider;

    /**
     * The seven providers are stored as given and none is checked for null, so a null provider
     * only fails later, when get() is called.
     */
    public PerfInitializerFactory(ks.a_2<wb.e_2> firebaseAppProvider,
                                  ks.a_2<zc.b_2<c_2>> remoteConfigProvider,
                                  ks.a_2<ad.e_2> settingsProvider,
                                  ks.a_2<zc.b_2<h9.g_2>> transportFactoryProvider
                                , ks.a_2<RemoteConfigManager> remoteConfigManagerProvider, ks.a_2<com.google.firebase.perf.config.a_2> configProvider, ks.a_2<SessionManager> sessionManagerProvider) {
        this.firebaseAppProvider = firebaseAppProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.settingsProvider = settingsProvider;
        this.transportFactoryProvider = transportFactoryProvider;
        this.remoteConfigManagerProvider = remoteConfigManagerProvider;
        this.configProvider = configProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    /**
     * Static shortcut for the constructor; keep its parameter order the same as the constructor's.
     */
    public static PerfInitializerFactory create(ks.a_2<wb.e_2> firebaseAppProvider,
                                                ks.a_2<zc.b_2<c_2>> remoteConfigProvider,
                                                ks.a_2<ad.e_2> settingsProvider,
                                                ks.a_2<zc.b_2<h9.g_2>> transportFactoryProvider
                                            , ks.a_2<RemoteConfigManager> remoteConfigManagerProvider, ks.a_2<com.google.firebase.perf.config.a_2> configProvider, ks.a_2<SessionManager> sessionManagerProvider) {
        return new PerfInitializerFactory(firebaseAppProvider,
                                            remoteConfigProvider,
                                            settingsProvider,
                                            transportFactoryProvider
                                        , remoteConfigManagerProvider, configProvider, sessionManagerProvider);
    }

    /**
     * Arguments pass straight through to the PerfComponent constructor in the same order. If you
     * reorder or add parameters, update this method, create, the constructor and get() together.
     */
    public static PerfComponent newInstance(wb.e_2 firebaseApp,
                                            zc.b_2<c_2> remoteConfig,
                                            ad.e_2 settings
                                    , zc.b_2<h9.g_2> transportFactory, RemoteConfigManager remoteConfigManager, com.google.firebase.perf.config.a_2 configResolver, SessionManager sessionManager) {
        return new PerfComponent(firebaseApp,
                                    remoteConfig,
                                    settings,
                                    transportFactory
                                    , remoteConfigManager, configResolver, sessionManager);
    }

    @Override
    public PerfComponent get() {
        // Each provider's get() runs on every call, in constructor order. Any side effects in
        // those providers therefore repeat for each component built.
        return newInstance(firebaseAppProvider.get(), remoteConfigProvider.get(), settingsProvider.get(), transportFactoryProvider.get(),
                remoteConfigManagerProvider.get(), configProvider.get(), sessionManagerProvider.get());
    }
}
