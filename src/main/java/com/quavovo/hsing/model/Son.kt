package com.quavovo.hsing.model

import rg.e_2

/**
 * Defaults let any key be absent; each annotation names its key.
 */
data class Son(
    @field:e_2(name = "date")
    val date: String = "",

    @field:e_2(name = "name")
    val name: String = "",

    @field:e_2(name = "ranking")
    val ranking: Int = 0
)
