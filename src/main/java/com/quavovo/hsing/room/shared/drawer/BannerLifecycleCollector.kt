/*
 * Runs a fresh BannerStateCollector each time the dialog reaches STARTED, and cancels it whenever
 * the dialog drops below STARTED.
 */
package com.quavovo.hsing.room.shared.drawer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/** Repeats collectors on the STARTED lifecycle state. */
class BannerLifecycleCollector(private val dialog: KtvDrawerDialog) {
    suspend fun collect() {
        dialog.repeatOnLifecycle(Lifecycle.State.STARTED) { BannerStateCollector(dialog).collect() }
    }
}
