/*
 * Links a song id and join id to a stored file path.
 */
package com.quavovo.hsing.model

data class QuickSingRingSong(
    val song_id: Int,
    val join_id: Int,
    //存放路径
    val path: String
)
