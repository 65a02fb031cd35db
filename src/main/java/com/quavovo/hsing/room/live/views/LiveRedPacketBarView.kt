/*
 * Shows the red packet bar and keeps it in step with LiveRedPacketViewModel's event flow. Init
 * inflates the layout, finds the bar and wires its click callback to open the red packet dialog.
 * Collection starts in onAttachedToWindow and is cancelled in onDetachedFromWindow, so the bar
 * gets updates only while attached. Each event type maps to one bar method: the full list, a
 * single new packet, the audience and anchor split, or a finished packet.
 */
package com.quavovo.hsing.room.live.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import callback.OnMessageCallback
import com.hou.ev.R
import com.quavovo.hsing.room.live.bean.LiveRoomRedPacket
import app.coroutines.AppViewModelStoreSupplier
import app.coroutines.LiveDialogHelperProvider
import app.coroutines.SharedViewModelFactorySupplier
import app.coroutines.ViewUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.util.Logger
import live.viewmodel.LiveRedPacketViewModel
import live.viewmodel.RedPacketEvent
import live.viewmodel.TaskViewModel

/**
 * 处理新红包消息的更新
 */
class LiveRedPacketBarView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    /**
     * Found in the inflated layout during init, so it is set from construction on.
     */
    private val redPacketBar: LiveRedPacketBar
    private var observeJob: Job? = null
    /**
     * Resolved lazily from the store that AppViewModelStoreSupplier provides, so other code asking
     * that store for the same class gets this instance and its event flow.
     */
    private val liveRedPacketViewModel: LiveRedPacketViewModel by ViewModelLazy(
        LiveRedPacketViewModel::class, AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE
    )
    private val liveDialogViewModel: TaskViewModel by ViewModelLazy(
        TaskViewModel::class, AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE
    )

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_live_red_packet_bar, this)
        redPacketBar = view.findViewById(R.id.mLiveRedPacketBar)
        bindMessageCallback()
    }

    /**
     * This needs the view to be attached so a lifecycle owner can be found. The collector runs in
     * that owner's lifecycleScope and is cancelled when this view is detached.
     */
    private fun initObserve() {
        observeJob = ViewUtils.findLifecycleOwner(this).lifecycleScope.launch {
            // Each event's enabled flag is passed straight to the bar along with its packets.
            liveRedPacketViewModel.eventFlow.collect { event ->
                when (event) {
                    is RedPacketEvent.RedPacketList -> {
                        Logger.log("RedPackEvent.History", "${event.redPackets.size}")
                        redPacketBar.setHistoryRedPackets(event.enabled, event.redPackets)
                    }

                    is RedPacketEvent.SingleRedPacket -> {
                        Logger.log("RedPackEvent.New", event.redPacket.id.toString())
                        redPacketBar.addRedPacket(event.enabled, event.redPacket)
                    }

                    is RedPacketEvent.RedPacketSplit -> {
                        Logger.log(
                            "RedPackEvent.Fix",
                            "audienceRedPackets:${event.audienceRedPackets.size},anchorRedPackets:${event.anchorRedPackets.size}"
                        )
                        redPacketBar
                            .fixRedPackets(event.audienceRedPackets, event.anchorRedPackets)
                    }

                    is RedPacketEvent.RedPacketResult -> {
                        Logger.log("RedPackEvent.Finish", event.redPacket.id.toString())
                        redPacketBar.finishRedPacket(event.enabled, event.redPacket.id)
                    }
                }
            }
        }
    }

    private fun bindMessageCallback() {
        redPacketBar.setOnMessageCallback(object : OnMessageCallback {
            // Left empty, so only clicks on red envelopes are handled.
            override fun onMessage() {
            }

            override fun onRedEnvelopeClick(redEnvelope: Any) {
                // The click payload is cast to LiveRoomRedPacket; a payload of any other type
                // throws ClassCastException.
                LiveDialogHelperProvider.getLiveDialogHelper().showRedPacketOpen(
                    redEnvelope as LiveRoomRedPacket
                )
            }
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach starts a new collector, and the matching detach cancels it, so repeated
        // attach and detach cycles do not stack collectors.
        initObserve()
    }

    override fun onDetachedFromWindow() {
        // Cancelling before super stops collection before detaching completes; clearing the
        // reference leaves the next attach to start fresh.
        observeJob?.cancel()
        observeJob = null
        super.onDetachedFromWindow()
    }
}
