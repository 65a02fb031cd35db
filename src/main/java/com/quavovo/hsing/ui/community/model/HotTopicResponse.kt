package com.quavovo.hsing.ui.community.model

import com.google.gson.annotations.SerializedName
import com.quavovo.hsing.ui.community.circle.bean.PageInfo

/** One page of the hot topic list, and whether more pages follow. */
data class HotTopicResponse(
    @SerializedName("topic_list") val topics: List<TopicDetail>? = null,
    @SerializedName("page_info") val pageInfo: PageInfo? = null,
)
