/*
 * Immutable record of a user's uid, nick, headImg, charm, type and days.
 */
package com.quavovo.hsing.model

data class FriendRelation(
    val uid: Int,
    val type: Int,
    val charm: Int,
    val nick: String,
    val headImg: String,
    val days: Int
)
