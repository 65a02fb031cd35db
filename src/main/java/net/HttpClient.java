package net;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's calls to its API: the action name goes with the parameters ("action"), GET as the
 * query, POST as a form body. The answer comes back on the main thread with the HTTP status (0
 * when the server could not be reached), the body, and the request id and extra given.
 */
public final class HttpClient {

    public enum HttpMethod {
        GET, POST
    }

    public interface ApiCallback {
        void onResult(int status, String result, int requestId, Object extra);
    }

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HttpClient() {
    }

    public static void request(String url, String action, HttpMethod method, Map<String, Object> params,
                               ApiCallback callback, int requestId, Object extra) {
        HttpUrl base = HttpUrl.parse(url);
        if (base == null) {
            deliver(callback, 0, null, requestId, extra);
            return;
        }
        Request.Builder builder = new Request.Builder();
        if (method == HttpMethod.GET) {
            HttpUrl.Builder query = base.newBuilder();
            if (params == null || !params.containsKey("action")) {
                query.addQueryParameter("action", action);
            }
            if (params != null) {
                for (Map.Entry<String, Object> e : params.entrySet()) {
                    query.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
                }
            }
            builder.url(query.build()).get();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            if (params == null || !params.containsKey("action")) {
                form.add("action", action);
            }
            if (params != null) {
                for (Map.Entry<String, Object> e : params.entrySet()) {
                    form.add(e.getKey(), String.valueOf(e.getValue()));
                }
            }
            builder.url(base).post(form.build());
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, 0, null, requestId, extra);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() != null ? response.body().string() : null;
                deliver(callback, response.code(), body, requestId, extra);
            }
        });
    }

    /** The text shown for a failed call: no connection (0) or the server's error code. */
    public static String getErrorMessage(int code) {
        android.content.Context context = com.quavovo.hsing.HSingApplication.getContext();
        if (code == 0) {
            return context.getString(com.hou.ev.R.string.hsing_net_fail);
        }
        return context.getString(com.hou.ev.R.string.error) + " (" + code + ")";
    }

    private static void deliver(ApiCallback callback, int status, String result, int requestId, Object extra) {
        if (callback != null) {
            mainHandler.post(() -> callback.onResult(status, result, requestId, extra));
        }
    }
}
