/*
 * Writes the count from each PacketItemBean into tvPacketNum, overwriting the previous text on
 * every emission, even when an equal bean repeats.
 */
package com.quavovo.hsing.function.personal.ui.personal_asset

import com.quavovo.hsing.model.PacketItemBean
import databinding.FragmentPersonalAssetBinding
import kotlinx.coroutines.flow.FlowCollector
import format.CountFormatter

internal class PacketItemSink(
    private val binding: FragmentPersonalAssetBinding
) : FlowCollector<PacketItemBean> {

    /**
     * num is widened to Long because that is the type CountFormatter.format is called with here.
     */
    override suspend fun emit(value: PacketItemBean) {
        value.run {

            binding.tvPacketNum.run {
                // Only num is displayed, formatted through CountFormatter; other bean fields are
                // ignored.
                text = CountFormatter.format(num.toLong())
            }
        }
    }
}
