package com.quavovo.hsing.function.personal.ui.personal_asset

import com.quavovo.hsing.model.PacketItemBean
import databinding.FragmentPersonalAssetBinding
import kotlinx.coroutines.flow.FlowCollector
import util.NumberFormatUtil

internal class PacketItemSink(
    private val binding: FragmentPersonalAssetBinding
) : FlowCollector<PacketItemBean> {

    override suspend fun emit(value: PacketItemBean) {
        value.run {

            binding.tvPacketNum.run {
                // Only num is displayed, formatted through NumberFormatUtil; other bean fields are
                // ignored.
                text = NumberFormatUtil.format(num)
            }
        }
    }
}
