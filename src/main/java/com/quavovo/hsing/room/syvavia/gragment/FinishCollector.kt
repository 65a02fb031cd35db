/*
 * Ends the room session when the finish flow emits 0: it posts an event-bus message, leaves the
 * room and then finishes the host activity.
 */
package com.quavovo.hsing.room.syvavia.gragment

import app.event.EventBus
import kotlinx.coroutines.flow.FlowCollector

/**
 * desc   : 离开房间
 */
class FinishCollector(
    private val fragment: SyvaviaFragment
): FlowCollector<Int>{
    override suspend fun emit(value: Int) {
        if (value == 0) {
            EventBus.getDefault().post(EventBus.EventMessage(10663))
            fragment.viewModel.leaveRoom()
            fragment.activity?.finish()
        }
    }
}
