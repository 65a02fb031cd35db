package com.quavovo.hsing.function.personal.ui.personal_asset

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import banner.ViewUtils

/**
 * Composable body for the banner section, built from the current UI state with banner, text-link
 * and dismiss handlers.
 */
internal class BannerSectionContent(
    private val state: State<QuaraLinViewModel.QuaraLinUiState>,
    private val fragment: QuaraLinFragment,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        Content(composer, changed)
    }

    private fun Content(composer: Composer, changed: Int) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed and 0xB) == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                // Keep this start and the end call below paired; an early return between them
                // would leave the trace event open.
                traceEventStart(
                    -0x3f370fc2,
                    changed,
                    -0x1,
                    "com.quavovo.hsing.function.personal.ui.personal_asset.QuaraLinFragment.init.<anonymous>.<anonymous> (QuaraLinFragment.kt:576)",
                )
            }
            val bannerItems = BannerSectionStates.from(state).bannerSectionState
            // With no banner state nothing is drawn, but the trace event is still closed below.
            if (bannerItems != null) {
                ViewUtils.BannerSection(
                    bannerItems,
                    BannerClickHandler(fragment),
                    AdvTextLinkClickHandler(fragment),
                    AdvTextDismissAction(fragment),
                    composer,
                    0x8,
                    0x0,
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
