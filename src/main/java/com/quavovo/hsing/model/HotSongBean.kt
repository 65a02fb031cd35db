package com.quavovo.hsing.model

import com.squareup.moshi.Json

/** A song of the hot-search song rank. */
data class HotSongBean(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "name") val name: String? = null,
    @Json(name = "artist") val artist: String? = null,
    @Json(name = "manual_conf") val isManualConf: Int = 0,
)
