/*
 * Wraps a Retrofit Call so that its outcome reaches the caller as a successful Response carrying
 * an ApiResult. Both execute and enqueue turn the raw response into an ApiResult with
 * ResultConverters, then pass it, together with the originating request, through the HaloManager's
 * result converter. Failures become an ApiResult from ResultConverters.fromThrowable instead of
 * being thrown or reported through onFailure. Cancellation, state queries, timeout, request and
 * cloning go straight to the wrapped call.
 */
package app.melrivia;

import android.util.Log;

import app.halo.HaloManager;
import app.halo.HaloResultConverter;
import nk.ApiResult;
import app.util2.ResultConverters;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ProxyCall<T> implements Call<ApiResult<T>> {

    /**
     * The wrapped call; each Call method that does not reshape the result forwards to it.
     */
    private final Call<T> delegate;

    public ProxyCall(Call<T> proxyCall) {
        Intrinsics.checkNotNullParameter(proxyCall, "proxyCall");
        this.delegate = proxyCall;
    }

    @Override
    public boolean isExecuted() {
        return delegate.isExecuted();
    }

    @Override
    public boolean isCanceled() {
        return delegate.isCanceled();
    }

    @Override
    public Response<ApiResult<T>> execute() {
        // A Throwable from the network call or from either conversion step is caught here and
        // turned into an ApiResult, so execute reports it as a value instead of throwing.
        try {
            ApiResult<T> result = ResultConverters.toResult(delegate.execute());
            HaloResultConverter converter = HaloManager.Companion.getInstance().getResultConverter();
            return Response.success(converter.toResult(delegate.request(), result));
        } catch (Throwable t) {
            return Response.success(ResultConverters.fromThrowable(t));
        }
    }

    @Override
    public okio.Timeout timeout() {
        return delegate.timeout();
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }

    @Override
    public void enqueue(final Callback<ApiResult<T>> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        delegate.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                Log.i("HaloResponse", "onSuccess" + response.body());
                HaloResultConverter converter = HaloManager.Companion.getInstance().getResultConverter();
                Request request = call.request();
                Intrinsics.checkNotNullExpressionValue(request, "call.request()");
                // The outer callback receives this ProxyCall, not the inner call, so it sees the
                // same call object it enqueued.
                callback.onResponse(ProxyCall.this, Response.success(converter.toResult(request, ResultConverters.toResult(response))));
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                Log.i("HaloResponse", "onFailure" + t.getMessage());
                // A transport failure is handed to the outer callback's onResponse, and its
                // onFailure is not called from here, so consumers inspect only the ApiResult.
                callback.onResponse(ProxyCall.this, Response.success(ResultConverters.fromThrowable(t)));
            }
        });
    }

    @Override
    public Call<ApiResult<T>> clone() {
        Call<T> clone = delegate.clone();
        Intrinsics.checkNotNullExpressionValue(clone, "proxyCall.clone()");
        // The clone is wrapped again so that a retried call keeps the ApiResult conversion.
        return new ProxyCall(clone);
    }

    @Override
    public Request request() {
        Request request = delegate.request();
        Intrinsics.checkNotNullExpressionValue(request, "proxyCall.request()");
        return request;
    }
}
