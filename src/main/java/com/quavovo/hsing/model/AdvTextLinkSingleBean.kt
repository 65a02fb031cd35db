package com.quavovo.hsing.model

import com.squareup.moshi.Json

/** One text-link advert: its id, the title shown, and the link it opens (jumpType 1: an app link, else a web page). */
data class AdvTextLinkSingleBean(
    val id: Int = 0,
    val title: String? = null,
    @Json(name = "jump_url") val jumpUrl: String? = null,
    @Json(name = "jump_type") val jumpType: Int = 0,
)
