/*
 * Passes the response_data of the ApiResponse held in the Ref box to the callback, but only when a
 * callback is given.
 */
package app.couple

import app.coroutines.ResultCallback
import com.quavovo.hsing.cp.models.BrokenResInfo
import com.quavovo.hsing.mvvm.net.ApiResponse
import kotlin.jvm.internal.Ref

/**
 * 同意CP解约申请
 */
suspend fun AgreeCPBrokenCoroutine(
    callback: ResultCallback<BrokenResInfo?>?,
    result: Ref.ObjectRef<ApiResponse<BrokenResInfo?>>
) {
    // With a null callback the result is dropped; a null response_data is still passed on.
    if (callback != null) {
        callback.onResult(result.element.response_data)
    }
}
