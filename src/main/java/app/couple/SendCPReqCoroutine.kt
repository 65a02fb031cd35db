/*
 * Passes the response_data of the boxed ApiResponse for a CP request to the callback, but only
 * when a callback is given.
 */
package app.couple

import app.coroutines.ResultCallback
import com.quavovo.hsing.cp.models.CPReqResultInfo
import com.quavovo.hsing.mvvm.net.ApiResponse
import kotlin.jvm.internal.Ref

/**
* CP表白
 */
suspend fun SendCPReqCoroutine(
    callback: ResultCallback<CPReqResultInfo?>?,
    result: Ref.ObjectRef<ApiResponse<CPReqResultInfo?>>
) {
    // With a null callback the result is dropped; a null response_data is still passed on.
    if (callback != null) {
        callback.onResult(result.element.response_data)
    }
}
