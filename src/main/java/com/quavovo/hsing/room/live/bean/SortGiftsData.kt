package com.quavovo.hsing.room.live.bean

import com.quavovo.hsing.model.GiftCategoryMenuSortItem

/**
 * The gift panel's category order; a list is null when it did not change since the last one.
 */
data class SortGiftsData(
    val sortsListData: List<GiftCategoryMenuSortItem>?,
    val newMenuSortItemData: List<GiftCategoryMenuSortItem>?
)
