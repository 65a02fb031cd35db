/*
 * Anchor details nested in CommRecomLive: rid plus cover and title strings.
 */
package com.quavovo.hsing.model

data class CommRecomLiveAnchor(
    var rid: Int,
    var cover: String,
    var title: String
)
