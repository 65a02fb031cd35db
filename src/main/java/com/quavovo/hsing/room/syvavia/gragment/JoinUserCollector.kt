package com.quavovo.hsing.room.syvavia.gragment

import com.quavovo.hsing.room.syvavia.bean.SyvaviaUser
import kotlinx.coroutines.flow.FlowCollector

/**
 * A user took the mic: the state view switches to the mic.
 */
class JoinUserCollector(private val fragment: SyvaviaFragment) : FlowCollector<SyvaviaUser> {
    override suspend fun emit(value: SyvaviaUser) {
        fragment.binding.syvaviaStateView.showMic()
    }
}
