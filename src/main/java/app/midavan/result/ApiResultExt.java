/*
 * Extracts the data payload from an ApiResult that wraps a MidaVanBean, in three ways: with a
 * fallback value, with null, or by throwing. Each method checks success through
 * ResultUtils.isSuccess, then casts to ApiResultSuccess and reads getData. A success whose data is
 * null counts the same as a missing payload.
 */
package app.midavan.result;

import kotlin.jvm.internal.Intrinsics;

import com.quavovo.hsing.haloapplication.MidaVanBean;

import nk.ApiResult;

import app.util2.ResultUtils;

public final class ApiResultExt {
    public static final <T> T getDataOr(ApiResult<MidaVanBean<T>> result, T defaultValue) {
        Intrinsics.checkNotNullParameter(result, "<this>");
        if (ResultUtils.isSuccess(result)) {
            // getData is read twice, once for the null test and once for the returned value. A
            // success with null data yields defaultValue, just as a failure does.
            return ((MidaVanBean)((ApiResult.ApiResultSuccess)result).getValue()).getData() != null ? (T)((MidaVanBean)((ApiResult.ApiResultSuccess)result).getValue()).getData() : defaultValue;
        } else {
            return defaultValue;
        }
    }

    public static final <T> T getDataOrNull(ApiResult<MidaVanBean<T>> result) {
        Intrinsics.checkNotNullParameter(result, "<this>");
        if (ResultUtils.isSuccess(result)) {
            return ((MidaVanBean)((ApiResult.ApiResultSuccess)result).getValue()).getData() != null ? (T)((MidaVanBean)((ApiResult.ApiResultSuccess)result).getValue()).getData() : null;
        } else {
            return null;
        }
    }

    public static final <T> T getDataOrThrow(ApiResult<MidaVanBean<T>> result) {
        Intrinsics.checkNotNullParameter(result, "<this>");
        if (ResultUtils.isSuccess(result)) {
            if (((MidaVanBean)((ApiResult.ApiResultSuccess)result).getValue()).getData() != null) {
                Object data = ((MidaVanBean)((ApiResult.ApiResultSuccess)result).getValue()).getData();
                return (T)data;
            } else {
                // A success with null data fails with IllegalStateException, which keeps it apart
                // from a failed result.
                String message = "data字段为空！";
                throw new IllegalStateException(message);
            }
        } else {
            // On failure the result is cast to ApiResultFailure and its error's Throwable is
            // rethrown unchecked, so callers see the original exception type. The outer throw
            // never runs because sneakyThrow always throws.
            throw sneakyThrow(((ApiResult.ApiResultFailure)result).getError().toThrowable());
        }
    }

    // Rethrows any Throwable without declaring it.
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
