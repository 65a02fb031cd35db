package com.quavovo.hsing.room.syvavia.gragment

import com.quavovo.hsing.room.syvavia.bean.SyvaviaGiftMsg
import kotlinx.coroutines.flow.FlowCollector

/**
 * Runs each gift of the room across the barrage as "gift name xcount", under the sender. A
 * sender no longer in the room shows nothing.
 */
class GiftMsgCollector(private val fragment: SyvaviaFragment) : FlowCollector<SyvaviaGiftMsg> {
    override suspend fun emit(value: SyvaviaGiftMsg) {
        val sender = fragment.viewModel.findUserInList(value.from) ?: return
        val name = value.property?.gift_name ?: ""
        fragment.binding.syvaviaBarrageView.addMessage(sender, "$name x${value.num}")
    }
}
