/*
 * Moshi model whose @field:Json names map each property to the same-named JSON key.
 */
package com.quavovo.hsing.model

import com.squareup.moshi.Json

data class Son(
    @field:Json(name = "date")
    val date: String = "",

    @field:Json(name = "name")
    val name: String = "",

    @field:Json(name = "ranking")
    val ranking: Int = 0
)
