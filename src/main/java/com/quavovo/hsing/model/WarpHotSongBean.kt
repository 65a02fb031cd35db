package com.quavovo.hsing.model

import com.squareup.moshi.Json

/** The hot-search song rank's payload. */
data class WarpHotSongBean(
    @Json(name = "song_list") val songList: List<HotSongBean>? = null,
)
