package com.quavovo.hsing.room.shared.newuser

import com.hou.ev.R
import hh.ViewUtils
import java.io.Serializable

/**
 * What the new-user dialog lists and offers: the room, the kind of invitation (type 6 invites
 * onto the mic), the user who opened it, and the button texts before and after inviting.
 */
class NewUserDialogConfig(
    val rid: Int,
    val type: Int,
    val uid: Int,
    val inviteText: String,
    val invitedText: String
) : Serializable {
    companion object {
        @JvmStatic
        fun create(rid: Int, type: Int, uid: Int) = NewUserDialogConfig(
            rid, type, uid,
            ViewUtils.getString(R.string.invite),
            ViewUtils.getString(R.string.invited)
        )
    }
}
