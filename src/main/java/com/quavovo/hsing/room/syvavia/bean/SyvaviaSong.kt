/*
 * Holds one song's text, URL, time and user fields.
 */
package com.quavovo.hsing.room.syvavia.bean

/**
 * Defaults apply only when callers omit arguments; nullable fields may still be null.
 */
data class SyvaviaSong(
    val artist: String = "",
    val cover: String? = "",
    val end_time: Long,
    val id: Int,
    val music_url: String,
    val name: String,
    val score_file: String,
    val start_time: Long,
    val lyric_path_encrypt: String? = "",
    val song_url: String,
    val uid: Int,
    val nick: String? = "",
    val avatar: String? = ""
)
