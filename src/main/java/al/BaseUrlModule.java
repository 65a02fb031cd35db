package al;

import app.util.ApiConfig;

/** The base URL of the app's Retrofit client: the API server's root, from ApiConfig. */
public final class BaseUrlModule {
    private BaseUrlModule() {
    }

    public static String provide() {
        return ApiConfig.SERVER_ROOT;
    }
}
