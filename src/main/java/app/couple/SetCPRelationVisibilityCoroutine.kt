/*
 * Passes the response_data of the boxed ApiResponse for the CP visibility setting to the callback,
 * but only when a callback is given.
 */
package app.couple

import app.coroutines.ResultCallback
import com.quavovo.hsing.cp.models.CPVisiableInfo
import com.quavovo.hsing.mvvm.net.ApiResponse
import kotlin.jvm.internal.Ref

/**
 * 设置CP关系可见
 */
suspend fun SetCPRelationVisibilityCoroutine(
    callback: ResultCallback<CPVisiableInfo?>?,
    result: Ref.ObjectRef<ApiResponse<CPVisiableInfo?>>
) {
    // With a null callback the result is dropped; a null response_data is still passed on.
    if (callback != null) {
        callback.onResult(result.element.response_data)
    }
}
