/*
 * Recommended party entry: rid, picture, users count, rname and CommRecomPartyWatch entries.
 */
package com.quavovo.hsing.model

data class CommRecomParty(
    var rid: Int,
    var pic_url: String,
    var users: Int,
    var rname: String,
    var watch_users: List<CommRecomPartyWatch>
)
