/*
 * Mutable, Serializable pair of a rank and its score.
 */
package com.quavovo.hsing.model

import java.io.Serializable

data class RankInfo (
    var rank: Int,
    var score: Int
) : Serializable
