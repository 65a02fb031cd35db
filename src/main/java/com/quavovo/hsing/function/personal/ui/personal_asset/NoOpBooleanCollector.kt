/*
 * Collector that accepts every Boolean and discards it, returning immediately.
 */
package com.quavovo.hsing.function.personal.ui.personal_asset

import kotlinx.coroutines.flow.FlowCollector

internal object NoOpBooleanCollector : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) = Unit
}
