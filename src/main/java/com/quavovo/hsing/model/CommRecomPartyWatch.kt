/*
 * One entry of CommRecomParty.watch_users, giving a uid and head_img.
 */
package com.quavovo.hsing.model

data class CommRecomPartyWatch(
    var uid: Int,
    var head_img: String
)
