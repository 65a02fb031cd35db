/*
 * Confirm-dialog callback that reloads the PK invite list only when the user confirms.
 */
package com.quavovo.hsing.room.live.dialog

import JNI.pack.LiveRoomJNI

object PkInviteConfirmCallback : (Boolean) -> Unit {

    override fun invoke(isConfirm: Boolean) {
        if (isConfirm) {
            LiveRoomJNI.openInvitePKList()
        }
    }
}
