/*
 * Observer that sets the drawer's focus icon from the focus state: one drawable when the state is
 * FOCUSED, and another for any other value.
 */
package com.quavovo.hsing.room.shared.drawer

import com.hou.ev.R
import live.viewmodel.LiveRoomViewModel2

internal class FocusStateObserver(private val dialog: LiveDrawerDialog) : (LiveRoomViewModel2.FocusState?) -> Unit {
    override fun invoke(value: LiveRoomViewModel2.FocusState?) {
        when (value) {
            LiveRoomViewModel2.FocusState.FOCUSED -> {
                dialog.binding.focusIcon.setImageResource(R.drawable.ic_cherish_group)

            }
            else -> {
                dialog.binding.focusIcon.setImageResource(R.drawable.ic_focus_host)
            }
        }
    }
}
