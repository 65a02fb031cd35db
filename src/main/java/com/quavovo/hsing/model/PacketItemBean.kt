package com.quavovo.hsing.model

/** The backpack's item count shown on the personal asset page. */
data class PacketItemBean(
    val num: Int = 0,
)
