/*
 * Passes each collected Boolean to the view model's setShowFlag, so the view model's show flag
 * follows the source flow.
 */
package com.quavovo.hsing.function.personal.ui.personal_asset

import kotlinx.coroutines.flow.FlowCollector

internal class ShowFlagCollector(
        private val fragment: QuaraLinFragment
) : FlowCollector<Boolean> {
    fun onFlagChanged(flag: Boolean) {
        fragment.viewModel.setShowFlag(flag)
    }

    override suspend fun emit(value: Boolean) {
        onFlagChanged(value)
    }
}
