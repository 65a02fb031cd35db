package com.quavovo.hsing.room.kroom.bean

/**
 * One entry of the karaoke and live tab rows: a configured tab from the server (id above 0, with
 * its icon and link) or a preset entry of the app (negative id, with a local icon).
 */
data class KTab(
    val id: Int,
    val name: String,
    val icon: String,
    val iconRatio: Float,
    val link: String,
    val localIcon: Int = 0,
)
