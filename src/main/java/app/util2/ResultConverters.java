/*
 * Turns retrofit Responses and Throwables into ApiResult values, passing every failure through the
 * ApiManager error parser to get its message.
 */
package app.util2;

import nk.ApiResult;

import retrofit2.Response;

import ok.ApiError;
import ok.ApiException;

import pk.ApiManager;

public final class ResultConverters {

    /**
     * The ApiError keeps both the parsed message and the original throwable.
     */
    public static final ApiResult.ApiResultFailure fromThrowable(Throwable e) {
        return new ApiResult.ApiResultFailure(
                new ApiError(ApiManager.Companion.getInstance().getErrorParser().getErrorMessage(e), e));
    }

    public static final ApiResult.ApiResultFailure fromResponse(Response<?> response) {
        response.isSuccessful();
        // Wraps code() and message() in an ApiException so they go through the same parser as thrown
        // errors.
        ApiException apiException = new ApiException(response.code(), response.message());
        return new ApiResult.ApiResultFailure(
                new ApiError(ApiManager.Companion.getInstance().getErrorParser().getErrorMessage(apiException), apiException));
    }

    public static final <T> ApiResult.ApiResultSuccess<T> toSuccess(Response<T> response) {
        response.isSuccessful();
        return new ApiResult.ApiResultSuccess<>(response);
    }

    /**
     * A successful response becomes a success wrapping the whole Response; any other response
     * becomes a failure built from its code and message. Anything thrown while building either
     * result is caught and converted through fromThrowable.
     */
    public static final <T> ApiResult<T> toResult(Response<T> response) {
        ApiResult result;
        try {
            result = response.isSuccessful() ? toSuccess(response) : fromResponse(response);
        } catch (Throwable t) {
            result = fromThrowable(t);
        }
        return result;
    }
}
