/*
 * Carries content, ids and two non-null User objects, all required at construction.
 */
package com.quavovo.hsing.model

data class FriendShipItem(
    val type:Int,
    val subType:Int,
    val applyId:Int,
    val content:String,
    val from:Int,
    val to:Int,
    val user1:User,
    val user2:User,
    val sendUid:Int
)
