package com.quavovo.hsing.function.personal.ui.personal_asset.more_function

/** What the function list shows: its groups in display order. */
data class MoreFunctionState(
    val groups: List<MoreFunctionGroup>,
)
