package com.quavovo.hsing.model

/**
 * The task center's state for the caller: whether its tasks are finished, the award status (0 while
 * an award waits to be taken), and whether gift packs remain to be taken and how many.
 */
data class TaskAssetBean(
    val finished: Boolean? = null,
    val status: Int? = null,
    val hasGift: Boolean? = null,
    val giftCount: Int? = null,
)
