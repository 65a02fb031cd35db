/*
 * One song's ranking entry; every field is read-only except uinfo, which is var.
 */
package com.quavovo.hsing.model

data class SongRank(
    val rank: Int,
    val tickes: Int,
    val support_rate: Float,
    val total_stars: Int,
    val pk_level: Int,
    val song_id: Int,
    val song_name: String,
    val status: Int,
    var uinfo: UserInfo
)
