package com.quavovo.hsing.model

import com.squareup.moshi.Json

/** The hot-search topic rank's payload. */
data class WarpHotTopicBean(
    @Json(name = "topic_list") val topicList: List<HotTopicBean>? = null,
)
