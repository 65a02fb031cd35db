package com.quavovo.hsing.room.live

/** Settings of a live room that the anchor picks. */
object LiveRoomConfig {
    /**
     * The anchor's video resolution; the server keeps its ordinal ("live_resolution"). Ordinals
     * rise with the resolution; PX0 (the source's own) is shown as 720p.
     */
    enum class Resolution { PX360, PX480, PX720, PX0 }
}
