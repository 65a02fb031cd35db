/*
 * Builds OkHttp requests for the app's API and hands each result to an ApiCallback by posting it
 * to the main thread. request() sends an action-tagged GET query or POST form to a base URL.
 * sendBody() streams a raw body and reports upload progress. requestWithHeaders() adds the
 * caller's headers. sendBody() and requestWithHeaders() both go through enqueue(), which returns a
 * Future whose cancel also cancels the network call. All calls share one static client (10 s
 * connect and 15 s read timeouts) and one main-thread Handler.
 */
package net;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import okio.BufferedSink;
import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's calls to its API: the action name goes with the parameters ("action"), GET as the
 * query, POST as a form body (multipart when a parameter is a File, sent as its bytes). The
 * answer comes back on the main thread with the HTTP status (0 when the server could not be
 * reached), the body, and the request id and extra given.
 */
public final class HttpClient {

    /**
     * sendBody and requestWithHeaders use the constant's name as the HTTP verb; request() sends
     * everything that is not GET as a POST.
     */
    public enum HttpMethod {
        GET, POST, PUT
    }

    /**
     * status is the HTTP code, or 0 when no response came (an unparsable URL or an IO failure). A
     * non-2xx code is delivered like a success, so callers must check it.
     */
    public interface ApiCallback {
        void onResult(int status, String result, int requestId, Object extra);
    }

    /** An ApiCallback that is also told when a body upload starts and how many of its bytes went. */
    public interface ProgressCallback extends ApiCallback {
        /**
         * Posted to the main thread just before the first chunk of the body is written.
         */
        void onStarted();

        /**
         * total is the whole body length and current is the bytes written so far, rising in
         * 8192-byte steps.
         */
        void onProgress(long total, long current);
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
        // An unparsable URL ends the call at once: the callback gets status 0 and a null body.
        HttpUrl base = HttpUrl.parse(url);
        if (base == null) {
            deliver(callback, 0, null, requestId, extra);
            return;
        }
        Request.Builder builder = new Request.Builder();
        if (method == HttpMethod.GET) {
            HttpUrl.Builder query = base.newBuilder();
            // A caller's own "action" parameter wins over the action argument. For example, params
            // {"action":"A"} with action "B" sends only A.
            if (params == null || !params.containsKey("action")) {
                query.addQueryParameter("action", action);
            }
            if (params != null) {
                for (Map.Entry<String, Object> e : params.entrySet()) {
                    // Every value goes through String.valueOf, so a null value is sent as the text
                    // "null".
                    query.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
                }
            }
            builder.url(query.build()).get();
        } else if (params != null && params.values().stream().anyMatch(v -> v instanceof File)) {
            // a File goes as its bytes, in a multipart body
            MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (!params.containsKey("action")) {
                form.addFormDataPart("action", action);
            }
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (e.getValue() instanceof File) {
                    File file = (File) e.getValue();
                    // The file's contents are read when the body is written, and the part carries
                    // the file's name.
                    form.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(file, MediaType.parse("application/octet-stream")));
                } else {
                    form.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
                }
            }
            builder.url(base).post(form.build());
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
        // OkHttp calls back on its own thread, which is why both branches go through deliver.
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, 0, null, requestId, extra);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body into memory and closes it.
                String body = response.body() != null ? response.body().string() : null;
                deliver(callback, response.code(), body, requestId, extra);
            }
        });
    }

    /**
     * Sends a raw body (text, else bytes) to a full URL with the given headers. The answer's
     * headers named headerName come back as the extra (org.apache.http.Header[]); a
     * ProgressCallback is told of the bytes sent. The returned Future cancels the call.
     */
    public static Future<?> sendBody(String url, HttpMethod method, String text, byte[] bytes, ApiCallback callback,
                                     int requestId, String headerName, Map<String, String> headers) {
        // Text takes priority over bytes; when both are null an empty body is sent. For example,
        // text "ab" becomes 2 UTF-8 bytes.
        byte[] content = text != null ? text.getBytes(StandardCharsets.UTF_8) : bytes != null ? bytes : new byte[0];
        // The Content-Type entry in headers sets the body's media type; enqueue also sends that
        // entry as a header.
        String type = headers != null && headers.get("Content-Type") != null ? headers.get("Content-Type") : "application/octet-stream";
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse(type);
            }

            @Override
            public long contentLength() {
                // A known length lets OkHttp send a Content-Length header instead of streaming in
                // chunks.
                return content.length;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                if (callback instanceof ProgressCallback) {
                    mainHandler.post(((ProgressCallback) callback)::onStarted);
                }
                // Writes in 8192-byte chunks. A 20000-byte body goes as 8192, 8192 and 3616 bytes,
                // reporting progress (20000, 8192), (20000, 16384) and (20000, 20000).
                for (int off = 0; off < content.length; off += 8192) {
                    int n = Math.min(8192, content.length - off);
                    sink.write(content, off, n);
                    // The value is copied into its own variable each time round so that the posted
                    // lambda captures the count for that chunk.
                    long sent = off + n;
                    if (callback instanceof ProgressCallback) {
                        mainHandler.post(() -> ((ProgressCallback) callback).onProgress(content.length, sent));
                    }
                }
            }
        };
        Request.Builder builder = new Request.Builder().method(method.name(), body);
        return enqueue(builder, url, headers, callback, requestId, headerName);
    }

    /**
     * request() to a full URL with headers of its own. A "tag_empty_body" parameter sends the
     * call with an empty body instead of the form. timeoutSeconds and retry are left at 0 and
     * false by the callers: the client's defaults, no second try.
     */
    public static Future<?> requestWithHeaders(String url, String action, HttpMethod method, Map<String, Object> params,
                                               ApiCallback callback, int requestId, Object extra,
                                               Map<String, String> headers, int timeoutSeconds, boolean retry) {
        Request.Builder builder = new Request.Builder();
        if (method == HttpMethod.GET) {
            HttpUrl base = HttpUrl.parse(url);
            if (base != null) {
                HttpUrl.Builder query = base.newBuilder();
                if (params == null || !params.containsKey("action")) {
                    query.addQueryParameter("action", action);
                }
                if (params != null) {
                    for (Map.Entry<String, Object> e : params.entrySet()) {
                        query.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
                    }
                }
                // The query is folded into url so that enqueue sets it. If parsing fails, url is
                // left as it was and enqueue reports status 0.
                url = query.build().toString();
            }
            builder.get();
        } else if (params != null && Boolean.TRUE.equals(params.get("tag_empty_body"))) {
            // The empty body's media type comes from the Content-Type header, and is text/plain
            // without one.
            String type = headers != null && headers.get("Content-Type") != null ? headers.get("Content-Type") : "text/plain";
            builder.method(method.name(), RequestBody.create(new byte[0], MediaType.parse(type)));
        } else {
            FormBody.Builder form = new FormBody.Builder();
            // Unlike request(), the action is always added here, so a caller's "action" parameter
            // is sent as well.
            form.add("action", action);
            if (params != null) {
                for (Map.Entry<String, Object> e : params.entrySet()) {
                    form.add(e.getKey(), String.valueOf(e.getValue()));
                }
            }
            builder.method(method.name(), form.build());
        }
        // enqueue fills the callback's extra with a header array (null here, as no header name is
        // asked for), so this wrapper puts the caller's own extra back.
        ApiCallback withExtra = callback == null ? null
                : (status, result, id, ignored) -> callback.onResult(status, result, id, extra);
        return enqueue(builder, url, headers, withExtra, requestId, null);
    }

    private static Future<?> enqueue(Request.Builder builder, String url, Map<String, String> headers, ApiCallback callback,
                                     int requestId, String headerName) {
        HttpUrl target = HttpUrl.parse(url);
        // Because the call never starts, the returned Future is already complete and cancelling it
        // does nothing.
        if (target == null) {
            deliver(callback, 0, null, requestId, null);
            return CompletableFuture.completedFuture(null);
        }
        builder.url(target);
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                if (e.getValue() != null) {
                    // header() replaces any value the builder already holds under that name;
                    // entries with null values are skipped.
                    builder.header(e.getKey(), e.getValue());
                }
            }
        }
        Call call = client.newCall(builder.build());
        // Overriding cancel ties Future.cancel to the OkHttp call. A canceled call ends in
        // onFailure, so the callback still receives status 0.
        CompletableFuture<Void> future = new CompletableFuture<Void>() {
            @Override
            public boolean cancel(boolean mayInterruptIfRunning) {
                call.cancel();
                return super.cancel(mayInterruptIfRunning);
            }
        };
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // The Future completes before the result is posted, so a caller waiting on it does
                // not wait for the main thread.
                future.complete(null);
                // On failure the body is "" rather than null. When a header name was asked for,
                // the extra is an empty Header[] so callers can read its length.
                deliver(callback, 0, "", requestId, headerName != null ? new Header[0] : null);
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                String text = response.body() != null ? response.body().string() : "";
                Header[] found = null;
                if (headerName != null) {
                    // Every value under the name is collected; when there are none, the array is
                    // zero-length rather than null.
                    java.util.List<String> values = response.headers(headerName);
                    found = new Header[values.size()];
                    for (int i = 0; i < found.length; i++) {
                        found[i] = new BasicHeader(headerName, values.get(i));
                    }
                }
                future.complete(null);
                deliver(callback, response.code(), text, requestId, found);
            }
        });
        return future;
    }

    /** The text shown for a failed call: no connection (0) or the server's error code. */
    public static String getErrorMessage(int code) {
        android.content.Context context = com.quavovo.hsing.HSingApplication.getContext();
        // Code 0 gives the no-connection text. Any other code, for example 500, gives the error
        // text followed by " (500)".
        if (code == 0) {
            return context.getString(com.hou.ev.R.string.hsing_net_fail);
        }
        return context.getString(com.hou.ev.R.string.error) + " (" + code + ")";
    }

    private static void deliver(ApiCallback callback, int status, String result, int requestId, Object extra) {
        // A null callback drops the result. Posting makes onResult always run on the main thread,
        // whatever thread produced the result.
        if (callback != null) {
            mainHandler.post(() -> callback.onResult(status, result, requestId, extra));
        }
    }
}
