/*
 * Passes the response_data of the boxed ApiResponse for a CP answer to the callback, but only when
 * a callback is given.
 */
package app.couple

import app.coroutines.ResultCallback
import com.quavovo.hsing.cp.models.CPReqAnswerInfo
import com.quavovo.hsing.mvvm.net.ApiResponse
import kotlin.jvm.internal.Ref

/**
 * 回应CP表白
 */
suspend fun AnswerCPReqCoroutine(
    callback: ResultCallback<CPReqAnswerInfo?>?,
    result: Ref.ObjectRef<ApiResponse<CPReqAnswerInfo?>>
) {
    // With a null callback the result is dropped; a null response_data is still passed on.
    if (callback != null) {
        callback.onResult(result.element.response_data)
    }
}
