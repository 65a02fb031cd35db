package com.quavovo.hsing.model

import rg.e_2

/**
 * Constructed without an argument, hasNewItem is 0.
 */
data class StoreHasNewItemBean(
    @e_2(name = "has_new_item")
    val hasNewItem: Int = 0
)
