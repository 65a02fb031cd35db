package com.quavovo.hsing.ui.community.model

import com.google.gson.annotations.SerializedName

/** One topic of the hot topic list: its id, its text and how hot it is. */
data class TopicDetail(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("topic") val topic: String? = null,
    @SerializedName("hot_num") val hotNum: Long = 0,
)
