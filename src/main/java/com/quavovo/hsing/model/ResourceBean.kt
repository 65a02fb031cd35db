package com.quavovo.hsing.model

import rg.e_2

/**
 * Both properties share type Boss and stay null when not supplied.
 */
data class ResourceBean(

    @e_2(name = "boss") val boss: Boss? = null,
    @e_2(name = "batch_send_gift") val batchSendGift: Boss? = null,
)
