package com.quavovo.hsing.room.shared.roomtask

import xm.LiveRoomTaskConfig

/** The live room's task panel; its arguments carry the room id ("rid"). */
class LiveRoomTaskDialog : RoomTaskDialog() {
    lateinit var config: LiveRoomTaskConfig
}
