package com.quavovo.hsing.room.shared.drawer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Collects the focus view state while the dialog's lifecycle is at least `STARTED`
 * and forwards each value to [FocusViewCollector].
 */
internal class FocusViewRepeatCollector(private val dialog: KtvDrawerDialog) {
    suspend operator fun invoke() {
        // Restarts the collection each time the dialog is started again.
        dialog.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // A new collector is built on each restart, and collection is cancelled when the
            // lifecycle drops below STARTED.
            FocusViewLifecycleCollector(dialog).invoke(this)
        }
    }
}
