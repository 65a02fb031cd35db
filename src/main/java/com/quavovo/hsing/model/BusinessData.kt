/*
 * Gson maps snake_case JSON keys to these fields; every parameter has a default, so absent keys
 * stay zero or false.
 */
package com.quavovo.hsing.model

import com.google.gson.annotations.SerializedName

data class BusinessData (
        @field:SerializedName("blood_lost") val blood_lost: Long = 0L,
        @field:SerializedName("blood_total") val blood_total: Long = 0L,
        @field:SerializedName("hit_card_total") val hit_card_total: Int = 0,
        @field:SerializedName("start") val start: Boolean = false
)
