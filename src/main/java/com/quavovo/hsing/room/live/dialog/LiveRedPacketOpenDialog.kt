/*
 * Shows who sent a live-room red packet and lets the user open it with one POST to the server,
 * writing the outcome into the result title. The packet and the test flag must be set through
 * setRedPacket before the view is created. For a test packet the open button is hidden, so nothing
 * can be requested.
 */
package com.quavovo.hsing.room.live.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import JNI.pack.LiveRoomJNI
import app.util.ApiConfig
import com.google.gson.Gson
import com.hou.ev.R
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.model.RedEnvelopeOpenModel
import com.quavovo.hsing.room.live.bean.LiveRoomRedPacket
import net.HttpClient

/**
 * Opens a red packet of the live room; a test packet (isTest) only shows.
 */
class LiveRedPacketOpenDialog : DialogFragment() {
    var redPacket: LiveRoomRedPacket? = null
        private set
    var isTest: Boolean = false
        private set

    fun setRedPacket(packet: LiveRoomRedPacket, isTest: Boolean) {
        this.redPacket = packet
        this.isTest = isTest
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.layout_dialog_live_red_packet_open, container, false)
        // If no packet was set, the bare layout is returned with no text and no click handler.
        val packet = redPacket ?: return view
        // Shows the sender's nickname, or the uid when there is no user info or no nickname.
        view.findViewById<TextView>(R.id.tv_red_packet_from).text =
            getString(R.string.red_envelope_from, packet.userInfo?.nick ?: packet.uid.toString())
        val open = view.findViewById<TextView>(R.id.receive_hongbao)
        open.visibility = if (isTest) View.GONE else View.VISIBLE
        open.setOnClickListener {
            // The button is disabled before the request, so one tap sends one request, and it is
            // not enabled again whatever the result.
            open.isEnabled = false
            requestOpen(packet, view.findViewById(R.id.tv_hongbao_result_title))
        }
        return view
    }

    /** Opens the packet on the server (GiftPacket.Open) and shows what fell to this user. */
    private fun requestOpen(packet: LiveRoomRedPacket, result: TextView) {
        val params = hashMapOf<String, Any>(
            "action" to "GiftPacket.Open",
            "uid" to HSingApplication.getSession().uid.toString(),
            "token" to HSingApplication.getSession().token,
            "authtoken" to (packet.propers.packet_passwd ?: ""),
            "id" to (packet.id ?: ""),
            "advanced" to 1,
            "ext" to "852",
            "rid" to LiveRoomJNI.getInstance().roomId
        )
        HttpClient.request(ApiConfig.baseUrl, "GiftPacket.Open", HttpClient.HttpMethod.POST, params, { _, content, _, _ ->
            val model = content?.let { runCatching { Gson().fromJson(it, RedEnvelopeOpenModel::class.java) }.getOrNull() }
            val item = model?.response_data?.openedItem
            // The text is set only while the fragment is attached, because getString needs a
            // context.
            if (isAdded) result.text = when {
                model == null -> getString(R.string.hongbao_receive_fail)
                !model.response_status?.error.isNullOrEmpty() -> model.response_status.error
                // A missing item or one of type 0 counts as a failure. Otherwise, for example,
                // itemNum 5 and itemName "coins" give the success text followed by " 5 coins".
                item == null || item.itemType == 0 -> getString(R.string.hongbao_receive_fail)
                else -> getString(R.string.hongbao_receive_success) + " " + item.itemNum + " " + item.itemName
            }
        }, 0, null)
    }
}
