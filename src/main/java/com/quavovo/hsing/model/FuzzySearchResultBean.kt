package com.quavovo.hsing.model

import com.squareup.moshi.Json

/** One suggestion of the global search's fuzzy search: a song's title and id. */
data class FuzzySearchResultBean @JvmOverloads constructor(
    @Json(name = "title") val title: String? = null,
    @Json(name = "id") val id: Int = 0,
)
