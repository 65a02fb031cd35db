package com.quavovo.hsing.haloapplication

import androidx.annotation.Keep

/**
 * code and report_code are nullable; a null code is what MidaVanBean treats as success.
 */
@Keep
data class Status(
    val error: String = "",
    val code: Int?,
    val report_code: Int?,
)
