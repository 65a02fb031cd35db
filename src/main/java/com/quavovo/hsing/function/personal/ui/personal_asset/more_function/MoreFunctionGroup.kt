package com.quavovo.hsing.function.personal.ui.personal_asset.more_function

/** One titled group of the function list, with its entries in display order. */
data class MoreFunctionGroup(
    val title: String,
    val items: List<MoreFunctionItem>,
)
