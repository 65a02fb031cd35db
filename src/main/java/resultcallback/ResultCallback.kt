package resultcallback

import app.midavan.result.ApiResultExt
import com.quavovo.hsing.haloapplication.MidaVanBean
import nk.ApiResult

/** Runs block with the response's data when the call succeeded and carried data. */
inline fun <T> ApiResult<MidaVanBean<T>>.ifSuccess(block: (T) -> Unit) {
    val data = ApiResultExt.getDataOrNull(this)
    if (data != null) block(data)
}
