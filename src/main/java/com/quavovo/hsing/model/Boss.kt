package com.quavovo.hsing.model

import com.squareup.moshi.Json

/** A group of downloadable resources (the world boss's art, the batch-send art). */
data class Boss(
    @Json(name = "list") val list: List<Resource>? = null,
)
