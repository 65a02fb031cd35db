package com.quavovo.hsing.model

/**
 * A new-user task of the receive-gift card: type 1 plays a work, 2 enters a K room, 3 the doll
 * catcher. While isActive the task is still to do; its rewards come with it.
 */
data class AwardTaskBean(
    val type: Int = 0,
    val isActive: Boolean = false,
    val awards: List<AwardBean> = emptyList(),
)
