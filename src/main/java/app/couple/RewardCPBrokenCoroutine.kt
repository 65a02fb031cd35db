/*
 * Passes the response_data of the boxed ApiResponse for a CP break reward to the callback, but
 * only when a callback is given.
 */
package app.couple

import app.coroutines.ResultCallback
import com.quavovo.hsing.cp.models.BaseResponseInfo
import com.quavovo.hsing.mvvm.net.ApiResponse
import kotlin.jvm.internal.Ref

/**
 * 奖励CP解约
 */
suspend fun RewardCPBrokenCoroutine(
    callback: ResultCallback<BaseResponseInfo?>?,
    result: Ref.ObjectRef<ApiResponse<BaseResponseInfo?>>
) {
    // With a null callback the result is dropped; a null response_data is still passed on.
    if (callback != null) {
        callback.onResult(result.element.response_data)
    }
}
