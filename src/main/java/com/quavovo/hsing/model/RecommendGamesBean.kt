package com.quavovo.hsing.model

import rg.e_2

/**
 * jumpType defaults to 0, which matches neither JUMP_H5 nor JUMP_APP.
 */
data class RecommendGamesBean(
    @e_2(name = "cover") val cover: String = "",
    @e_2(name = "describe") val describe: String = "",
    @e_2(name = "game_id") val gameId: Int = 0,
    @e_2(name = "jump_type") val jumpType: Int = 0,
    @e_2(name = "jump_url") val jumpUrl: String = "",
    @e_2(name = "label") val label: String = "",
    @e_2(name = "name") val name: String = "",
) {
    /**
     * jumpType values understood here; anything other than 1 or 2 matches neither.
     */
    companion object {
        const val JUMP_H5 = 1
        const val JUMP_APP = 2
    }
}
