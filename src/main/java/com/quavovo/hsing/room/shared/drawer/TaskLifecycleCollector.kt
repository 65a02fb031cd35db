/*
 * Runs task event collection only while the dialog is at least STARTED, restarting it on each
 * start; collect suspends until the lifecycle is destroyed.
 */
package com.quavovo.hsing.room.shared.drawer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class TaskLifecycleCollector(
    private val dialog: KtvDrawerDialog
) {
    suspend fun collect() {
        dialog.repeatOnLifecycle(Lifecycle.State.STARTED) {
            TaskCollector(dialog).collect()
        }
    }
}
