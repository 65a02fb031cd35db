/*
 * Moshi-mapped recommended game entry; each field falls back to zero or empty when its JSON key is
 * missing.
 */
package com.quavovo.hsing.model

import com.squareup.moshi.Json

data class RecommendGamesBean(
    @Json(name = "cover") val cover: String = "",
    @Json(name = "describe") val describe: String = "",
    @Json(name = "game_id") val gameId: Int = 0,
    @Json(name = "jump_type") val jumpType: Int = 0,
    @Json(name = "jump_url") val jumpUrl: String = "",
    @Json(name = "label") val label: String = "",
    @Json(name = "name") val name: String = "",
) {
    /**
     * Named codes for the jumpType field.
     */
    companion object {
        const val JUMP_H5 = 1
        const val JUMP_APP = 2
    }
}
