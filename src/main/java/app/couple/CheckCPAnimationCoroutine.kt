/*
 * Passes the response_data of the boxed ApiResponse for the CP animation check to the callback,
 * but only when a callback is given.
 */
package app.couple

import app.coroutines.ResultCallback
import com.quavovo.hsing.cp.models.AnimationRet
import com.quavovo.hsing.mvvm.net.ApiResponse
import kotlin.jvm.internal.Ref

/**
* 判断是否CP动画
 * */
suspend fun CheckCPAnimationCoroutine(
    callback: ResultCallback<AnimationRet?>?,
    result: Ref.ObjectRef<ApiResponse<AnimationRet?>>
) {
    // With a null callback the result is dropped; a null response_data is still passed on.
    if (callback != null) {
        callback.onResult(result.element.response_data)
    }
}
