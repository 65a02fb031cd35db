/*
 * Shows the recommended games compose view only while the list has entries; an empty list hides it
 * as GONE, and the list's contents are not used here.
 */
package com.quavovo.hsing.function.personal.ui.personal_asset

import androidx.core.view.isVisible
import com.quavovo.hsing.model.RecommendGamesBean
import kotlinx.coroutines.flow.FlowCollector

internal class RecommendGamesSink(
    private val fragment: QuaraLinFragment
) : FlowCollector<List<RecommendGamesBean>> {

    override suspend fun emit(value: List<RecommendGamesBean>) {
        fragment.binding.composeViewInRecommandGame.run {
            isVisible = value.isNotEmpty()
        }
    }
}
