package com.quavovo.hsing.haloapplication

import androidx.annotation.Keep
import rg.e_2

@Keep
data class MidaVanBean<T>(
    @e_2(name = "response_status") val status: Status? = null,
    @e_2(name = "response_data") val data: T? = null,
) {
    /**
     * Success means no status code came back and data is present; a null status also counts.
     */
    fun isSuccess(): Boolean {
        return status?.code == null && data != null;
    }
}
