/*
 * Holds the room-entry payload under a single non-null data property.
 */
package com.quavovo.hsing.room.syvavia.bean

data class ServerEnterRoom (
        val data: ServerEnterRoomData
)
