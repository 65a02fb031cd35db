package com.quavovo.hsing.room.live.controller

import app.databinding.FragmentLiveRoomBinding
import app.event.LiveRoomListener
import com.quavovo.hsing.room.live.LiveRoomFragment

/**
 * One of the live room's listeners that the room page registers with the room client on its first
 * join; it keeps the page and its root binding and handles none of the room events itself.
 */
class LiveController3(
    private val liveFragment: LiveRoomFragment,
    private val rootBinding: FragmentLiveRoomBinding
) : LiveRoomListener
