package com.quavovo.hsing.room.live.bean

/**
 * The charm value of each gift receiver, by uid, as the room sends it.
 */
class ReceiverCharmsData(private val charmsMap: Map<Int, String>?) {
    fun getCharmsMap(): Map<Int, String>? = charmsMap
}
