/*
 * Room details parsed by Moshi; missing keys fall back to zero or empty defaults.
 */
package com.quavovo.hsing.model

import com.squareup.moshi.Json

data class RoomInfo(
    val owner: Int = 0,
    val rid: Int = 0,
    val type: Int = 0,
    val total: Int = 0,
    @Json(name = "rname") val roomName: String = "",
    val intro: String = "",
    val bulletin: String = "",
    @Json(name = "pic_url") val picUrl: String = "",
    val title: String = ""
)
