package com.quavovo.hsing.room.shared.drawer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * @Description Interact Tools Collector
 */
suspend fun LiveDrawerDialog.interactToolsCollectorCoroutine() = repeatOnLifecycle(Lifecycle.State.STARTED) { interactToolsCollector() }
