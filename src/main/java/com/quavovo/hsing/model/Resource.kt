package com.quavovo.hsing.model

import com.quavovo.hsing.utils.ImageLoader
import rg.e_2

/**
 * URL fields are nullable despite empty-string defaults, so readers must handle null.
 */
data class Resource(

    @e_2(name = "preview_img") val previewImg: String? = "",
    @e_2(name = "resource_url") val resourceUrl: String? = "",
    @Transient var localCache: ImageLoader.CachedResource? = null,
)
