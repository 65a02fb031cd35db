/*
 * Holds two Boss entries, each null when its JSON key is absent.
 */
package com.quavovo.hsing.model

import com.squareup.moshi.Json

data class ResourceBean(

    @Json(name = "boss") val boss: Boss? = null,
    @Json(name = "batch_send_gift") val batchSendGift: Boss? = null,
)
