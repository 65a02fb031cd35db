package com.quavovo.hsing.model

import wd.c_2

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
data class BusinessData (
        @field:c_2("blood_lost") val blood_lost: Long = 0L,
        @field:c_2("blood_total") val blood_total: Long = 0L,
        @field:c_2("hit_card_total") val hit_card_total: Int = 0,
        @field:c_2("start") val start: Boolean = false
)
