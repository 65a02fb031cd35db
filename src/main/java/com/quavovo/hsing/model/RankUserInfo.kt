package com.quavovo.hsing.model

import rg.e_2

/**
 * All fields default to zero or an empty string, so constructing with no arguments works.
 */
data class RankUserInfo(@field:e_2(name = "uid") val uid: Int = 0,
                        @field:e_2(name = "nick") val nick: String = "",
                        @field:e_2(name = "avatar") val avatar: String = "",
                        @field:e_2(name = "lang") val lang: String = "",
                        @field:e_2(name = "avatar_frame") val avatarFrame: String = "")
