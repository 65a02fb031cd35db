/*
 * Holds immutable constructor values plus one mutable Int.
 */
package com.quavovo.hsing.room.syvavia.bean

data class SyvaviaSendGift(
    val mid: Int,
    val touid: Int,
    val id: Int,
    val price: Int,
    val url: String,
    val name: String,
    val num: Int,
    val lang: String,
    val cplatform: String,
    val cversion: String,
    val token: String
) {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it; starts at 0.
     */
    var bid = 0
}
