/*
 * Moshi-mapped resource URLs; @Transient localCache is skipped by JSON mapping, so it stays null
 * after parsing.
 */
package com.quavovo.hsing.model

import com.quavovo.hsing.utils.cache.CachedResource
import com.squareup.moshi.Json

data class Resource(

    @Json(name = "preview_img") val previewImg: String? = "",
    @Json(name = "resource_url") val resourceUrl: String? = "",
    @Transient var localCache: CachedResource? = null,
)
