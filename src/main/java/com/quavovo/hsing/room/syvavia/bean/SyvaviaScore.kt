/*
 * Pairs an Int score with a Long time value as data.
 */
package com.quavovo.hsing.room.syvavia.bean

data class SyvaviaScore(
    val score: Int,
    val time: Long
)
