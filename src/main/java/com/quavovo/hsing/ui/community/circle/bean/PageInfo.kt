package com.quavovo.hsing.ui.community.circle.bean

/** Whether a paged list has more pages. */
data class PageInfo(val hasMore: Boolean = false)
