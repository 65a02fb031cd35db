/*
 * Serializable value carrying msgId, roomId and an Int isReConnect field.
 */
package com.quavovo.hsing.room.syvavia.bean

import java.io.Serializable

data class ClientEnterRoom(val msgId: Int, val roomId: Long, val isReConnect: Int): Serializable
