/*
 * Challenger level record; only top_lv_times is nullable, and the class is Java-Serializable.
 */
package com.quavovo.hsing.model

import java.io.Serializable

data class ChallengerLevel(
    var lv: Int,
    var lv_title: String,
    var lv_icon: String,
    var lv_stars: Int,
    var is_top_lv: Int,
    var top_lv_times: Int?
) : Serializable
