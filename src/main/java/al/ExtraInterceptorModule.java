/*
 * Gives an OkHttp interceptor that logs each API call's method, URL, status code and elapsed
 * milliseconds under the tag Api.
 */
package al;

import app.util.Logger;

import okhttp3.Interceptor;
import okhttp3.Response;

/** Logs each API call: method, URL, status and how long it took. */
public final class ExtraInterceptorModule {
    private static final String TAG = "Api";

    private ExtraInterceptorModule() {
    }

    public static Interceptor provide() {
        return chain -> {
            long start = System.currentTimeMillis();
            // A call that throws skips the log, since the exception passes straight out.
            Response response = chain.proceed(chain.request());
            Logger.d(TAG, chain.request().method() + " " + chain.request().url() + " -> " + response.code()
                    + " in " + (System.currentTimeMillis() - start) + " ms");
            return response;
        };
    }
}
