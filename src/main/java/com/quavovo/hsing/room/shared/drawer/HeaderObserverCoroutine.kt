/*
 * Subscribes a FocusStateObserver to the view model's focus state, tied to the dialog's view
 * lifecycle.
 */
package com.quavovo.hsing.room.shared.drawer

class HeaderObserverCoroutine(private val dialog: LiveDrawerDialog) {
    fun observeFocusState() {
        viewModel(dialog).getFocusState()
            .observe(dialog.viewLifecycleOwner, FocusStateObserver(dialog))
    }
}
