package com.quavovo.hsing.ui.community.model

import com.quavovo.hsing.model.SongFriendsCircleItem
import com.quavovo.hsing.ui.community.circle.bean.PageInfo

/** A page of a topic's works and whether more pages follow. */
class TopicWorkResp {
    var pageInfo: PageInfo? = null
    val list: MutableList<SongFriendsCircleItem> = ArrayList()
}
