/*
 * Draws the banner section from the view model's adv state, wiring the banner, text-link and
 * dismiss handlers to the shared fragment.
 */
package com.quavovo.hsing.function.personal.ui.personal_asset

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import banner.ViewUtils

internal class BannerSectionContent(
    private val state: State<QuaraLinViewModel.UiState>,
    private val fragment: QuaraLinFragment,
) {
    @Composable
    fun Content() {
        val bannerItems = state.value.adv
        // With no banner state nothing is drawn.
        if (bannerItems != null) {
            // New handler objects are built on each recomposition, and each holds only the
            // fragment reference.
            ViewUtils.BannerSection(
                bannerItems,
                BannerClickHandler(fragment),
                AdvTextLinkClickHandler(fragment),
                AdvTextDismissAction(fragment),
            )
        }
    }
}
