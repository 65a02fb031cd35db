package com.quavovo.hsing.room.shared.roomtask

import xm.KtvRoomTaskConfig

/** The KTV room's task panel. */
class KtvRoomTaskDialog : RoomTaskDialog() {
    lateinit var config: KtvRoomTaskConfig
}
