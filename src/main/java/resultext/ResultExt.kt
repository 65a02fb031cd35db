package resultext

import app.midavan.result.ApiResultExt
import app.util2.ResultUtils
import com.quavovo.hsing.haloapplication.MidaVanBean
import nk.ApiResult
import ok.ApiError

// Kotlin's extension form of ResultUtils, for callers that write result.onSuccess { } and the like.

val ApiResult<*>.isSuccess: Boolean
    get() = ResultUtils.isSuccess(this)

fun <T> ApiResult<T>.onSuccess(action: (ApiResult.ApiResultSuccess<T>) -> Unit): ApiResult<T> =
    ResultUtils.onSuccess(this, action)

fun <T> ApiResult<T>.onFailure(action: (ApiResult.ApiResultFailure) -> Unit): ApiResult<T> =
    ResultUtils.onFailure(this, action)

fun <R, T : R> ApiResult<T>.getOrDefault(defaultValue: R): R = ResultUtils.getOrDefault(this, defaultValue)

fun <R, T : R> ApiResult<T>.getOrElse(onFailure: (ApiError) -> R): R = ResultUtils.getOrElse(this, onFailure)

fun <T> ApiResult<T>.getOrNull(): T? = ResultUtils.getOrNull(this)

fun <T> ApiResult<T>.getOrThrow(): T = ResultUtils.getOrThrow(this)

/** The response's data, or null on failure or when the response carried none. */
fun <T> ApiResult<MidaVanBean<T>>.dataOrNull(): T? = ApiResultExt.getDataOrNull(this)
