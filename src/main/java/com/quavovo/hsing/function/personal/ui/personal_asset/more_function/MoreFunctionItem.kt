package com.quavovo.hsing.function.personal.ui.personal_asset.more_function

/** One entry of the personal page's function list: its type, title, icon and whether it shows a red spot. */
data class MoreFunctionItem(
    val type: Int,
    val title: String,
    val icon: Int = 0,
    val redSpot: Boolean = false,
    val newTag: Boolean = false,
)
