package com.quavovo.hsing.room.live.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import JNI.pack.LiveRoomJNI
import app.coroutines.LiveDialogHelperProvider
import app.databinding.ChatCommandBinding
import com.hou.ev.R
import com.quavovo.hsing.model.SendHongbao
import com.quavovo.hsing.utils.GiftManager
import databinding.ItemLiveAnchorRedPacketBinding

/**
 * The anchor's settings of the red packets it sends: the kinds of red packet of its room
 * (GiftManager.loadGiftPackets, listed once they have come), each with its cost; a tap on one opens
 * its sender (LiveDialogHelper.showSendHongbao), which hands the kind back (updateConfig) to show as
 * the type chosen.
 */
class LiveAnchorRedRacketConfigDialog : DialogFragment() {
    /** The red packet settings in force, last given by updateConfig. */
    var config: SendHongbao? = null
        private set

    private var binding: ChatCommandBinding? = null
    private val kinds = ArrayList<SendHongbao>()

    val isShowing: Boolean
        get() = dialog?.isShowing == true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: ChatCommandBinding = DataBindingUtil.inflate(inflater, R.layout.layout_dialog_live_anchor_red_packet_config, container, false)
        this.binding = binding
        binding.rvCondition.layoutManager = LinearLayoutManager(inflater.context)
        binding.rvCondition.adapter = KindAdapter()
        config?.let { show(it) }
        GiftManager.getInstance().loadGiftPackets(LiveRoomJNI.getInstance().getRoomId())
        binding.root.post(::refresh)
        return binding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /** The loaded kinds are listed; until the list has come it is looked at again a moment later. */
    private fun refresh() {
        val binding = binding ?: return
        val list = GiftManager.getInstance().getHongbaoList(true)
        if (list.isEmpty()) {
            binding.root.postDelayed(::refresh, 300)
            return
        }
        kinds.clear()
        kinds.addAll(list)
        binding.rvCondition.adapter?.notifyDataSetChanged()
    }

    fun updateConfig(sendHongbao: SendHongbao) {
        config = sendHongbao
        show(sendHongbao)
    }

    private fun show(kind: SendHongbao) {
        val binding = binding ?: return
        binding.typeRedPacketSelect.text = kind.name
        binding.sendCost.text = getString(R.string.red_packet_cost, kind.cost)
    }

    private inner class KindAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val item: ItemLiveAnchorRedPacketBinding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.layout_item_live_anchor_red_packet, parent, false)
            return object : RecyclerView.ViewHolder(item.root) {}
        }

        override fun getItemCount() = kinds.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val kind = kinds[position]
            (holder.itemView as TextView).text = getString(R.string.red_packet_kind, kind.name, kind.cost)
            holder.itemView.setOnClickListener { LiveDialogHelperProvider.getLiveDialogHelper().showSendHongbao(kind.gpType) }
        }
    }
}
