/*
 * Holds a user's numeric uid, nickname and avatar string, all required.
 */
package com.quavovo.hsing.model

data class User(val uid: Int,
                val nick: String,
                val avatar: String
)
