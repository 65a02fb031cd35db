/*
 * Groups four Int values and a Long time as data.
 */
package com.quavovo.hsing.room.syvavia.bean

data class SyvaviaSuccess(
    val isNoble: Int,
    val isVip: Int,
    val nb_type: Int,
    val singer: Int,
    val time: Long
)
