package com.quavovo.hsing.model

import com.squareup.moshi.Json

/**
 * The new and total counts of one kind of rank record; both default to 0.
 */
data class Other(
    @Json(name = "new")
    val new: Int=0,

    @Json(name = "num")
    val num: Int=0,
)
