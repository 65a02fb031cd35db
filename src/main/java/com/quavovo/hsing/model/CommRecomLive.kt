/*
 * Recommended live entry: a uid and head_img with nested CommRecomLiveAnchor details.
 */
package com.quavovo.hsing.model

data class CommRecomLive(
    var uid: Int,
    var head_img: String,
    var anchor_info: CommRecomLiveAnchor
)
