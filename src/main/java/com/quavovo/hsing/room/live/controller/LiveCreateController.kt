package com.quavovo.hsing.room.live.controller

import app.databinding.FragmentLiveRoomBinding
import com.quavovo.hsing.room.live.LiveRoomFragment

/** The controller of an anchor's newly created live: it keeps the page and its root binding. */
class LiveCreateController(
    private val liveFragment: LiveRoomFragment,
    private val rootBinding: FragmentLiveRoomBinding
)
