/*
 * Keeps the room's open red packets in one list and redraws the whole row from it after every
 * change. Each public method edits the list and then calls show, which sorts the packets, rebuilds
 * every icon and sets the bar's visibility.
 */
package com.quavovo.hsing.room.live.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import callback.OnMessageCallback
import com.hou.ev.R
import com.quavovo.hsing.room.live.bean.LiveRoomRedPacket

/**
 * The row of the room's open red packets, the anchor's first: one icon each; a click on one hands
 * it to the callback. It shows only while red packets are enabled and one is open.
 */
class LiveRedPacketBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val redPackets = ArrayList<LiveRoomRedPacket>()
    private var enabled = false
    private var callback: OnMessageCallback? = null

    init {
        orientation = HORIZONTAL
        visibility = View.GONE
    }

    fun setOnMessageCallback(callback: OnMessageCallback?) {
        this.callback = callback
    }

    fun getRedPackets(): List<LiveRoomRedPacket> = redPackets

    fun setHistoryRedPackets(enabled: Boolean, list: List<LiveRoomRedPacket>) {
        redPackets.clear()
        redPackets.addAll(list)
        show(enabled)
    }

    fun addRedPacket(enabled: Boolean, redPacket: LiveRoomRedPacket) {
        // Dropping any packet with the same id first keeps one entry per id, so a repeated
        // announcement replaces the old icon instead of adding a second.
        redPackets.removeAll { it.id == redPacket.id }
        redPackets.add(redPacket)
        show(enabled)
        callback?.onMessage()
    }

    fun fixRedPackets(audienceRedPackets: List<LiveRoomRedPacket>, anchorRedPackets: List<LiveRoomRedPacket>) {
        redPackets.clear()
        redPackets.addAll(anchorRedPackets)
        redPackets.addAll(audienceRedPackets)
        // Passes the stored flag, so the bar keeps the enabled state from the last other call;
        // before any such call it stays hidden.
        show(enabled)
    }

    fun finishRedPacket(enabled: Boolean, id: String?) {
        redPackets.removeAll { it.id == id }
        show(enabled)
    }

    private fun show(enabled: Boolean) {
        this.enabled = enabled
        removeAllViews()
        // sortBy is stable: anchor packets move to the front and each group keeps its order, so
        // audience A, anchor B, audience C becomes B, A, C.
        redPackets.sortBy { if (LiveRoomRedPacket.isAnchorType(it.ftype)) 0 else 1 }
        for (packet in redPackets) {
            val icon = ImageView(context)
            icon.setImageResource(if (LiveRoomRedPacket.isAnchorType(packet.ftype)) R.drawable.anchor_hongbao_icon else R.drawable.hongbao_bg)
            icon.setOnClickListener { callback?.onRedEnvelopeClick(packet) }
            addView(icon)
        }
        visibility = if (enabled && redPackets.isNotEmpty()) View.VISIBLE else View.GONE
    }
}
