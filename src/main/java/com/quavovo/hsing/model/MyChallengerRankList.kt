/*
 * Holds a serializable page of ChallengerSeasonRank entries, one separate entry and a last-page
 * flag.
 */
package com.quavovo.hsing.model

import java.io.Serializable
import java.util.ArrayList

data class MyChallengerRankList(var is_last_page: Boolean, var my_info: ChallengerSeasonRank,
                                val rank: ArrayList<ChallengerSeasonRank>) : Serializable
