/*
 * Pairs a song index and Int state with a Long time.
 */
package com.quavovo.hsing.room.syvavia.bean

data class SyvaviaTime(
    val songIndex: Int,
    val time: Long,
    val state: Int
)
