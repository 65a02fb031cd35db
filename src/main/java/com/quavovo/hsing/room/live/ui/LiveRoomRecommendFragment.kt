package com.quavovo.hsing.room.live.ui

/**
 * The live tab of the home screen: the live rooms of its tab (LiveRoomDataFragment), loaded when
 * the page is first shown and again on refreshRoomList. A click on a room enters it.
 */
class LiveRoomRecommendFragment : LiveRoomDataFragment() {

    /** Loads the first page of rooms again. */
    fun refreshRoomList() {
        onRefresh()
    }
}
