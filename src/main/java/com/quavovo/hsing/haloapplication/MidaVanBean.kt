/*
 * Moshi-mapped response wrapper with a status and payload; success means no status code and
 * present data.
 */
package com.quavovo.hsing.haloapplication

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class MidaVanBean<T>(
    @Json(name = "response_status") val status: Status? = null,
    @Json(name = "response_data") val data: T? = null,
) {
    fun isSuccess(): Boolean {
        return status?.code == null && data != null;
    }
}
