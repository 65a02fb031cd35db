/*
 * Shows a single text row that closes this dialog and then opens the PK invite sending dialog
 * through the live dialog helper.
 */
package com.quavovo.hsing.room.live.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.coroutines.LiveDialogHelperProvider
import com.hou.ev.R

/**
 * The anchor's PK settings: inviting a friend to a PK opens the invite list.
 */
class LivePkSettingDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            setText(R.string.public_chorus_invite_friend)
            // The padding is 48 raw pixels on each side and is not scaled for screen density.
            setPadding(48, 48, 48, 48)
            setOnClickListener {
                dismiss()
                LiveDialogHelperProvider.getLiveDialogHelper().showPkInviteSend()
            }
        }
}
