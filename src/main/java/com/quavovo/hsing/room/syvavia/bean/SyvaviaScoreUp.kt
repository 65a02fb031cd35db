/*
 * Carries room, index, score, level, isWin and song values; Java-serializable.
 */
package com.quavovo.hsing.room.syvavia.bean

import java.io.Serializable

data class SyvaviaScoreUp(
    val roomId: Long,
    val index: Int,
    val score: Int,
    val score_level: String,
    val isWin: Int,
    val songId: Int
) : Serializable
