package al;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/** The OkHttp client under the app's Retrofit: the timeout in seconds, then the header, default and extra interceptors, in that order. */
public final class HttpClientModule {
    private HttpClientModule() {
    }

    public static OkHttpClient provide(long timeout, Interceptor header, Interceptor defaults, Interceptor extra) {
        return new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .addInterceptor(header)
                .addInterceptor(defaults)
                .addInterceptor(extra)
                .build();
    }
}
