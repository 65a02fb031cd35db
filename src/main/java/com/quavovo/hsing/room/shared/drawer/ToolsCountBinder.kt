/*
 * Observes the message count from a GrapsingMsgAdapter view model in the live room's store and
 * sets the drawer's new-message flag when the count is above zero.
 */
package com.quavovo.hsing.room.shared.drawer

import androidx.lifecycle.ViewModelProvider
import live.entry.LiveRoomService
import msg.GrapsingMsgAdapter

class ToolsCountBinder(
    private val dialog: KtvDrawerDialog
) {
    fun bind() {
        // The !! throws if the live room service has no view model store owner, and the dialog's
        // view lifecycle must exist when bind runs.
        ViewModelProvider(LiveRoomService.instance.viewModelStoreOwner!!)
            .get(GrapsingMsgAdapter::class.java)
            .messageCount()
            .observe(dialog.viewLifecycleOwner) { count ->
                dialog.viewModelOf().setHasNewMessage(count > 0)
            }
    }
}
