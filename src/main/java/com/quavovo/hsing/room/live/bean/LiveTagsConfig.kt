package com.quavovo.hsing.room.live.bean

/**
 * A text tag an anchor can give its live; text may be JSON with a "msg_area" of texts by
 * language.
 */
data class LiveTagsConfig(
    var text: String? = null
)
