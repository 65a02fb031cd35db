package nk;

import android.app.Application;

/** The network environment the app's Retrofit client is built in: the application it runs in. */
public final class NetworkEnvironment {
    private final Application application;

    public NetworkEnvironment(Application application) {
        this.application = application;
    }
}
