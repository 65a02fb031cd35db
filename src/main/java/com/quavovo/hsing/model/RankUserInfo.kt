/*
 * Moshi-mapped user profile for a rank record, whose fields default to zero or empty strings when
 * built without arguments.
 */
package com.quavovo.hsing.model

import com.squareup.moshi.Json

data class RankUserInfo(@Json(name = "uid") val uid: Int = 0,
                        @Json(name = "nick") val nick: String = "",
                        @Json(name = "avatar") val avatar: String = "",
                        @Json(name = "lang") val lang: String = "",
                        @Json(name = "avatar_frame") val avatarFrame: String = "")
