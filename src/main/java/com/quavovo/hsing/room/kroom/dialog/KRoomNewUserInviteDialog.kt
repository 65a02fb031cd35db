package com.quavovo.hsing.room.kroom.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.hou.ev.R
import com.quavovo.hsing.model.KRoomNewUserInviteInfo

/**
 * Shows a K-room invitation to a new user; its "info" argument is the [KRoomNewUserInviteInfo].
 * A tap closes it.
 */
class KRoomNewUserInviteDialog : DialogFragment() {

    var info: KRoomNewUserInviteInfo? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        info = arguments?.getSerializable("info") as KRoomNewUserInviteInfo?
        val view = inflater.inflate(R.layout.fr_k_room_new_user_invite, container, false)
        view.setOnClickListener { dismiss() }
        return view
    }
}
