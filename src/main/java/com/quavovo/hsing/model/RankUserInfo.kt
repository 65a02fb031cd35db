package com.quavovo.hsing.model

import com.squareup.moshi.Json

/**
 * All fields default to zero or an empty string, so constructing with no arguments works.
 */
data class RankUserInfo(@field:Json(name = "uid") val uid: Int = 0,
                        @field:Json(name = "nick") val nick: String = "",
                        @field:Json(name = "avatar") val avatar: String = "",
                        @field:Json(name = "lang") val lang: String = "",
                        @field:Json(name = "avatar_frame") val avatarFrame: String = "")
