package com.quavovo.hsing.function.personal.ui.personal_asset

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import medal.MedalSection

/**
 * Composable body for the medal section. It reads the current UI state on each run and passes the
 * three click actions down.
 */
internal class MedalSectionContent(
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
                // Keep this start and the end call below paired around MedalSection; an early
                // return between them would leave the trace event open.
                traceEventStart(
                    -0x1d1ce1ab,
                    changed,
                    -0x1,
                    "com.quavovo.hsing.function.personal.ui.personal_asset.QuaraLinFragment.init.<anonymous>.<anonymous> (QuaraLinFragment.kt:469)",
                )
            }
            MedalSection(
                MedalSectionStates.from(state).medalSectionState,
                MedalItemClickAction,
                MedalWallClickAction(fragment),
                ProfileWebClickAction(fragment),
                composer,
                0x30,
                0x0,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
