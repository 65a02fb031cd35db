package com.quavovo.hsing.model

import com.squareup.moshi.Json

/** One suggestion of the global search's fuzzy search. */
data class FuzzySearchResultBean(
    @Json(name = "title") val title: String? = null,
)
