/*
 * Combines a nullable FriendRelation list, an isMore flag and a nullable KRoom.
 */
package com.quavovo.hsing.model

data class FriendRelationHomePage(
    val friendship : List<FriendRelation>?,
    val isMore :Int,
    val rInfo : KRoom?
)
