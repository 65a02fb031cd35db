package com.quavovo.hsing.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import JNI.pack.LiveRoomJNI
import app.coroutines.LiveDialogHelperProvider
import app.util.UserManager
import com.hou.ev.R
import com.quavovo.hsing.utils.GiftManager
import com.quavovo.hsing.views.ToastHelper

/**
 * The anchor's red packet sender, for one kind of red packet (its type, one of the room's kinds
 * that GiftManager loaded): its name, cost and what it holds, and Send. Send checks the anchor's
 * coins or balance (GiftManager.checkHongbaoBalance) and sends it into the room through the
 * live-room service, then loads the anchor's balance afresh; the kind goes back to the red packet
 * settings (updateRedRacketConfig).
 */
class SendHongbaoDialog : DialogFragment() {

    /** The kind of red packet this dialog sends. */
    val type: Int
        get() = arguments?.getInt("type") ?: 0

    fun setType(type: Int) {
        arguments = bundleOf("type" to type)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_send_hongbao, container, false)
        val kind = GiftManager.getInstance().findHongbaoByType(type, true)
        if (kind == null) {
            dismiss()
            return view
        }
        view.findViewById<TextView>(R.id.tvName).text = kind.name
        view.findViewById<TextView>(R.id.tvCost).text = getString(R.string.red_packet_cost, kind.cost)
        view.findViewById<TextView>(R.id.tvContent).text = kind.effects.joinToString("\n")
        view.findViewById<View>(R.id.tvSend).setOnClickListener {
            when (GiftManager.getInstance().checkHongbaoBalance(kind)) {
                GiftManager.SendCheckResult.COIN_NOT_ENOUGH -> ToastHelper.show(requireContext(), R.string.error_10004)
                GiftManager.SendCheckResult.BALANCE_NOT_ENOUGH -> ToastHelper.show(requireContext(), R.string.error_10022)
                else -> {
                    if (LiveRoomJNI.sendAnchorGiftPacket(kind.gpType)) {
                        UserManager.getInstance().refreshMyInfo(null)
                        LiveDialogHelperProvider.getLiveDialogHelper().updateRedRacketConfig(kind)
                        dismiss()
                    } else {
                        ToastHelper.show(requireContext(), R.string.red_packet_send_failed)
                    }
                }
            }
        }
        return view
    }
}
