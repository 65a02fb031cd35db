package com.quavovo.hsing.room.live.bean

/**
 * A gift's flight in a PK: its picture, count, sender's nick and the receivers' uids.
 */
data class SwoopAnimData(
    val giftUrl: String?,
    val num: Int,
    val fromName: String?,
    val uidsList: List<Int>
)
