package com.quavovo.hsing.function.personal.ui.personal_asset

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.platform.ComposeView
import inroom.state.InRoomBar

/**
 * Composable body for the in-room carousel bar. The ComposeView is passed on so the dialog can
 * launch rooms from that view's context.
 */
internal class CarouselSectionContent(
    private val state: State<QuaraLinViewModel.QuaraLinUiState>,
    private val fragment: QuaraLinFragment,
    private val composeView: ComposeView,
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
                    -0x75272b7c,
                    changed,
                    -0x1,
                    "com.quavovo.hsing.function.personal.ui.personal_asset.QuaraLinFragment.init.<anonymous>.<anonymous>.<anonymous> (QuaraLinFragment.kt:657)"
                )
            }
            val roomBar = CarouselSectionStates.from(state).roomBarState
            // No bar state means no bar. The click handler is bound to this same state, so list
            // indexes match what is shown.
            if (roomBar != null) {
                InRoomBar(
                    roomBar,
                    CarouselUserClickHandler(roomBar),
                    CarouselUserSelectedHandler(
                        fragment,
                        composeView
                    ),
                    composer,
                    8,
                    0
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
