/*
 * Pairs type and num with a non-null list of FriendRelation entries.
 */
package com.quavovo.hsing.model

data class FriendRelationList(
    val type: Int,
    val num: Int,
    val friends: List<FriendRelation>
)
