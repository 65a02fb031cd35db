package com.quavovo.hsing.model

/**
 * A gift of a tacit (guess-the-gift) round: the gift, how many were sent, its unit and total
 * price, its kind, and its picture, name and description.
 */
data class TacitGiftInfo(
    val id: Int = 0,
    val giftNum: Int = 0,
    val price: Int = 0,
    val totalPrice: Int = 0,
    val type: Int = 0,
    val giftImage: String? = null,
    val giftName: String? = null,
    val desc: String? = null
)
