package com.quavovo.hsing.function.personal.ui.personal_asset

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.quavovo.hsing.function.personal.ui.personal_asset.more_function.MoreFunctionItemFactory

/**
 * Composable body for the more-function section. This constructor takes the fragment first and the
 * state second, unlike the other section contents.
 */
internal class FunctionSectionContent(
    private val fragment: QuaraLinFragment,
    private val state: State<QuaraLinViewModel.QuaraLinUiState>,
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
                    -0x5dba7b5b,
                    changed,
                    -0x1,
                    "com.quavovo.hsing.function.personal.ui.personal_asset.QuaraLinFragment.init.<anonymous>.<anonymous>.<anonymous> (QuaraLinFragment.kt:640)",
                )
            }
            // The click handler goes before the item list, matching this factory's parameter
            // order.
            MoreFunctionItemFactory.MoreFunctionSection(
                FunctionItemClickHandler(fragment),
                FunctionSectionStates.from(state).moreFunctionItems,
                composer,
                0x40,
                0x0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
