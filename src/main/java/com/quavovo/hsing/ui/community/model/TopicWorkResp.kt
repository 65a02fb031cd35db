package com.quavovo.hsing.ui.community.model

import com.quavovo.hsing.model.SongFriendsCircleItem
import com.quavovo.hsing.ui.community.circle.bean.PageInfo

/** A page of a topic's works and whether more pages follow. */
class TopicWorkResp {
    // More pages may follow unless the answer's page info says it was the last.
    var pageInfo: PageInfo? = PageInfo(hasMore = true)
    val list: MutableList<SongFriendsCircleItem> = ArrayList()
}
