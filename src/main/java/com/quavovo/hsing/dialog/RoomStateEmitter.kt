/*
 * Emits 1 for an in-room admin, 2 for in-room only, otherwise 0; being an admin while not in the
 * room also gives 0.
 */
package com.quavovo.hsing.dialog

import app.util.RoomManager

private class RoomStateEmitter(private val roomId: Int, private val dialog: ChallengerUserCardDialog) {
    suspend fun emitRoomState() {
        val inRoom = RoomManager.getInstance().isInRoom(roomId)
        val isAdmin = RoomManager.getInstance().isAdmin(roomId)
        val state = when {
            inRoom && isAdmin -> 1
            inRoom -> 2
            else -> 0
        }
        ChallengerUserCardDialog.getFocusState(dialog).emit(state)
    }
}
