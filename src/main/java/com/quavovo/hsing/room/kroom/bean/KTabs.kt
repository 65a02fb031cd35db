package com.quavovo.hsing.room.kroom.bean

/** A tab row's configured tabs, as the server gives them. */
data class KTabs(val new_list: List<KTab>? = null)
