/*
 * Passes a single header visibility value straight to the dialog's setter.
 */
package com.quavovo.hsing.room.shared.drawer

class HeaderVisibilityCollector(
    private val dialog: KtvDrawerDialog
) {
    suspend fun onVisibilityChanged(visible: Boolean) {
        dialog.setHeaderVisible(visible)
    }
}
