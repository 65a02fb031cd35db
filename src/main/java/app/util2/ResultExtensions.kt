package app.util2

import nk.ApiResult

/** Kotlin forms of [ResultUtils]: the same checks, called on the result. */
fun <T> ApiResult<T>.isSuccess(): Boolean = this is ApiResult.ApiResultSuccess

inline fun <T> ApiResult<T>.onSuccess(block: (ApiResult.ApiResultSuccess<T>) -> Unit): ApiResult<T> {
    if (this is ApiResult.ApiResultSuccess) block(this)
    return this
}

inline fun <T> ApiResult<T>.onFailure(block: (ApiResult.ApiResultFailure) -> Unit): ApiResult<T> {
    if (this is ApiResult.ApiResultFailure) block(this)
    return this
}
