package com.quavovo.hsing.room.live.bean

/**
 * An activity entry of the live room's dynamic config (guide.getEntryList).
 */
data class LiveActivityBean(
    val id: Int = 0,
    val icon: String? = null,
    val flag: Boolean = false,
    val target_url: String? = null,
    val ratio: Float = 0f,
    val user_label: UserLabel? = null,
    val is_kara: Int = 0
) {
    /** A karaoke game page, shown full screen. */
    fun isKara(): Boolean = is_kara == 1

    /** The labels a user must have and must not have to see the entry. */
    data class UserLabel(
        val must: List<Int>? = null,
        val exclude: List<Int>? = null
    )
}
