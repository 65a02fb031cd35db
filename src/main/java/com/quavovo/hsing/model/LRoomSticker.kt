package com.quavovo.hsing.model

/**
 * A sticker another user placed on the live video: its position (fractions of the view, -1 when
 * removed), its image, text and kind.
 */
data class LRoomSticker(
    val x: Double,
    val y: Double,
    val url: String?,
    val text: String?,
    val type: Int
)
