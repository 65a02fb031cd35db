package com.quavovo.hsing.model

import com.squareup.moshi.Json

/** A topic of the hot-search topic rank. */
data class HotTopicBean(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "topic") val topic: String? = null,
    @Json(name = "hot_num") val hotNum: Long = 0,
)
