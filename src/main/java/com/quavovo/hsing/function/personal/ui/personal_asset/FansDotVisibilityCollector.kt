/*
 * Shows the fans dot view for each collected true and sets it GONE, so it takes no layout space,
 * for each false.
 */
package com.quavovo.hsing.function.personal.ui.personal_asset

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class FansDotVisibilityCollector(
        private val fragment: QuaraLinFragment
) : FlowCollector<Boolean> {
    fun updateFansDot(flag: Boolean) {
        fragment.binding.viewDotFans.visibility = if (flag) View.VISIBLE else View.GONE
    }

    override suspend fun emit(value: Boolean) {
        updateFansDot(value)
    }
}
