package com.quavovo.hsing.cp.models

import java.io.Serializable

/** An entry of the couples' rank: its place and the couple. */
data class RankInfo(
    var rank: Int = 0,
    var cpInfo: CPInfo? = null,
) : Serializable
