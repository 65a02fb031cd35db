/*
 * Forwards one task event to the dialog's task view; the event is dropped if that view is null.
 */
package com.quavovo.hsing.room.shared.drawer

import com.quavovo.hsing.room.shared.drawer.widget.DrawerTaskView

class TaskEventCollector(
    private val dialog: KtvDrawerDialog
) {
    suspend fun onEvent(event: DrawerTaskView.TaskEvent) {
        dialog.taskViewOf()?.onTaskEvent(event)
    }
}
