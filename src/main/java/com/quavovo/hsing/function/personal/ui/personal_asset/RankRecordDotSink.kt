/*
 * Sets the rank record dot's visibility from each Boolean through the fragment's binding: true
 * shows it, false hides it as GONE.
 */
package com.quavovo.hsing.function.personal.ui.personal_asset

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector

internal class RankRecordDotSink(
    private val fragment: QuaraLinFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        fragment.run {
            binding.ivRankRecordDot.run {
                this.isVisible = value
            }
        }
    }
}
