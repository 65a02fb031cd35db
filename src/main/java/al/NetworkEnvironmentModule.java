package al;

import android.app.Application;

import nk.NetworkEnvironment;

/** The network environment of the app's Retrofit client, one for the application. */
public final class NetworkEnvironmentModule {
    private NetworkEnvironmentModule() {
    }

    public static NetworkEnvironment provide(Application application) {
        return new NetworkEnvironment(application);
    }
}
