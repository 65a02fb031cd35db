/*
 * Reads and reacts to ApiResult values. Success means only that the result is an ApiResultSuccess;
 * a value is unwrapped from a success and an ApiError from a failure.
 */
package app.util2;

import nk.ApiResult;

import kotlin.Unit;

import ok.ApiError;

import kotlin.jvm.functions.Function1;

public final class ResultUtils {

    public static final <R, T extends R> R getOrDefault(ApiResult<? extends T> result, R defaultValue) {
        return isSuccess(result) ? (R) ((ApiResult.ApiResultSuccess) result).getValue() : defaultValue;
    }

    /**
     * onFailure runs only for failures and gets the ApiError, not the whole result.
     */
    public static final <R, T extends R> R getOrElse(ApiResult<? extends T> result, Function1<? super ApiError, ? extends R> onFailure) {
        return isSuccess(result)
                ? (R) ((ApiResult.ApiResultSuccess) result).getValue()
                : onFailure.invoke(((ApiResult.ApiResultFailure) result).getError());
    }

    public static final <T> T getOrNull(ApiResult<? extends T> result) {
        return isSuccess(result) ? (T) ((ApiResult.ApiResultSuccess) result).getValue() : null;
    }

    /**
     * A failure rethrows its ApiError's throwable as is, checked or not, through sneakyThrow; the
     * catch passes anything thrown by the casts on unchanged too.
     */
    public static final <T> T getOrThrow(ApiResult<? extends T> result) {
        try {
            if (!isSuccess(result)) {
                throw ((ApiResult.ApiResultFailure) result).getError().getThrowable();
            }
            return (T) ((ApiResult.ApiResultSuccess) result).getValue();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * onFailure and onSuccess return the same result for chaining and call the callback only in
     * the matching case.
     */
    public static final <T> ApiResult<T> onFailure(ApiResult<? extends T> result, Function1<? super ApiResult.ApiResultFailure, Unit> onFailure) {
        if (!isSuccess(result)) {
            ((Function1) onFailure).invoke(result);
        }
        return (ApiResult<T>) result;
    }

    public static final <T> ApiResult<T> onSuccess(ApiResult<? extends T> result, Function1<? super ApiResult.ApiResultSuccess<T>, Unit> onSuccess) {
        if (isSuccess(result)) {
            ((Function1) onSuccess).invoke(result);
        }
        return (ApiResult<T>) result;
    }

    public static final <T> boolean isSuccess(ApiResult<? extends T> result) {
        return result instanceof ApiResult.ApiResultSuccess;
    }

    // Rethrows any throwable without declaring it
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The cast to E is unchecked and erased, so the original throwable escapes with its own
        // type. E is inferred as RuntimeException at the call, so callers need no throws clause
        // and can write throw sneakyThrow(...).
        throw (E) thrown;
    }
}
