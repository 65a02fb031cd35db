package al;

import com.quavovo.hsing.HSingApplication;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;

/**
 * Adds the session to each API call, as the API's actions take it: the uid and token query
 * parameters, when logged in and not already given.
 */
public final class DefaultInterceptorModule {
    private DefaultInterceptorModule() {
    }

    public static Interceptor provide() {
        return chain -> {
            HSingApplication app = HSingApplication.getInstance();
            HttpUrl url = chain.request().url();
            if (app == null || app.token == null || url.queryParameter("token") != null) {
                return chain.proceed(chain.request());
            }
            HttpUrl withSession = url.newBuilder()
                    .addQueryParameter("uid", String.valueOf(app.uid))
                    .addQueryParameter("token", app.token)
                    .build();
            return chain.proceed(chain.request().newBuilder().url(withSession).build());
        };
    }
}
