/*
 * Passes the response_data of the boxed ApiResponse for the CP relation check to the callback, but
 * only when a callback is given.
 */
package app.couple

import app.coroutines.ResultCallback
import com.quavovo.hsing.cp.models.CheckCPInfo
import com.quavovo.hsing.mvvm.net.ApiResponse
import kotlin.jvm.internal.Ref

/**
 * 检查cp情侣关系
 */
suspend fun CheckCPRelationCoroutine(
    callback: ResultCallback<CheckCPInfo?>?,
    result: Ref.ObjectRef<ApiResponse<CheckCPInfo?>>
) {
    // With a null callback the result is dropped; a null response_data is still passed on.
    if (callback != null) {
        callback.onResult(result.element.response_data)
    }
}
