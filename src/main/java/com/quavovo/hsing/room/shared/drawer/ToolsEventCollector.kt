/*
 * Forwards one tools event to the dialog's tools view; the event is dropped if that view is null.
 */
package com.quavovo.hsing.room.shared.drawer

import com.quavovo.hsing.room.shared.drawer.widget.DrawerToolsView

class ToolsEventCollector(
    private val dialog: KtvDrawerDialog
) {
    suspend fun onEvent(event: DrawerToolsView.ToolsEvent) {
        dialog.toolsViewOf()?.onToolsEvent(event)
    }
}
