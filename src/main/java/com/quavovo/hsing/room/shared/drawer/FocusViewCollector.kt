/*
 * Binds each focus state to the dialog's focus view, using the dialog's view lifecycle owner.
 */
package com.quavovo.hsing.room.shared.drawer

import com.quavovo.hsing.room.shared.drawer.widget.DrawerFocusView
import kotlinx.coroutines.flow.FlowCollector

internal class FocusViewCollector(
    private val dialog: KtvDrawerDialog,
) : FlowCollector<DrawerFocusView.State> {
    override suspend fun emit(value: DrawerFocusView.State) {
        // A null focus view skips the state without storing it.
        dialog.focusView?.bindState(
            owner = dialog.viewLifecycleOwner,
            state = value,
        )
    }

}
