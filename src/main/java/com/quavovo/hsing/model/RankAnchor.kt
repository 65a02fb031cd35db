/*
 * Two counts read through the Moshi keys new and num, defaulting to 0.
 */
package com.quavovo.hsing.model

import com.squareup.moshi.Json

data class RankAnchor(
    @Json(name = "new")
    val new: Int=0,

    @Json(name = "num")
    val num: Int=0,
)
