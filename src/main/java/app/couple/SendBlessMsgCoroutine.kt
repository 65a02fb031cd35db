/*
 * When the response status carries an error text, puts a SendBlessMsgInfo holding that text in
 * place of the response data, then passes the data to the callback if one is given.
 */
package app.couple

import app.coroutines.ResultCallback
import com.quavovo.hsing.cp.models.SendBlessMsgInfo
import com.quavovo.hsing.mvvm.net.ApiResponse
import kotlin.jvm.internal.Ref

/**
* 表白送祝福
 * */
//=== send bless msg ===//
suspend fun SendBlessMsgCoroutine(
    result: Ref.ObjectRef<ApiResponse<SendBlessMsgInfo?>>,
    callback: ResultCallback<SendBlessMsgInfo?>?
) {
    // An empty error string skips the swap, so the server data passes through unchanged.
    if (result.element.response_status.error.length > 0) {
        val sendBlessMsgInfo = SendBlessMsgInfo()
        sendBlessMsgInfo.errorMsg = result.element.response_status.error
        // Writing into the shared Ref box means the caller also sees the swapped data.
        result.element.response_data = sendBlessMsgInfo
    }
    if (callback != null) {
        callback.onResult(result.element.response_data)
    }
}
