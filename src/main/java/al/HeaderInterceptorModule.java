/*
 * Gives an OkHttp interceptor that copies the HeaderSource's current headers onto each request
 * before passing it on.
 */
package al;

import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;

import yk.HeaderSource;

/** Adds the HeaderSource's headers to each API call. */
public final class HeaderInterceptorModule {
    private HeaderInterceptorModule() {
    }

    public static Interceptor provide(HeaderSource source) {
        return chain -> {
            Request.Builder request = chain.request().newBuilder();
            for (Map.Entry<String, String> header : source.headers().entrySet()) {
                // header() replaces any value of that name already on the request, so the source's
                // value wins.
                request.header(header.getKey(), header.getValue());
            }
            return chain.proceed(request.build());
        };
    }
}
