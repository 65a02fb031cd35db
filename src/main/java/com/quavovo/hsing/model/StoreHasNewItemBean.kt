/*
 * Moshi maps the has_new_item key to an Int flag defaulting to 0.
 */
package com.quavovo.hsing.model

import com.squareup.moshi.Json

data class StoreHasNewItemBean(
    @Json(name = "has_new_item")
    val hasNewItem: Int = 0
)
