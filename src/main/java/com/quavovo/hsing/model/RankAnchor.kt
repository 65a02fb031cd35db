package com.quavovo.hsing.model

import rg.e_2

/**
 * Both counts default to 0, so a no-argument constructor is generated.
 */
data class RankAnchor(
    @e_2(name = "new")
    val new: Int=0,

    @e_2(name = "num")
    val num: Int=0,
)
