package app.util2;

import nk.ApiResult;

import nw.a0_2;

import ok.ApiError;
import ok.ApiException;

import pk.ApiManager;

public final class ResultConverters {

    /**
     * The error keeps both the parsed form and the original throwable, which getOrThrow rethrows.
     */
    public static final ApiResult.ApiResultFailure fromThrowable(Throwable e) {
        return new ApiResult.ApiResultFailure(
                new ApiError(ApiManager.Companion.getInstance().getErrorParser().parse(e), e));
    }

    public static final ApiResult.ApiResultFailure fromResponse(a0_2<?> response) {
        response.f();
        // Wraps b() and d() in an ApiException so they go through the same parser as thrown
        // errors.
        ApiException apiException = new ApiException(response.b(), response.d());
        return new ApiResult.ApiResultFailure(
                new ApiError(ApiManager.Companion.getInstance().getErrorParser().parse(apiException), apiException));
    }

    public static final <T> ApiResult.ApiResultSuccess<T> toSuccess(a0_2<T> response) {
        response.f();
        return new ApiResult.ApiResultSuccess<>(response);
    }

    /**
     * Any throwable from f() or the converters becomes a failure result instead of propagating.
     */
    public static final <T> ApiResult<T> toResult(a0_2<T> response) {
        ApiResult result;
        try {
            result = response.f() ? toSuccess(response) : fromResponse(response);
        } catch (Throwable t) {
            result = fromThrowable(t);
        }
        return result;
    }
}
