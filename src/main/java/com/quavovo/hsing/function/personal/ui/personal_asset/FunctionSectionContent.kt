/*
 * Draws the more-function section from the state's functionItemBeanList and routes taps through
 * FunctionItemClickHandler to the fragment.
 */
package com.quavovo.hsing.function.personal.ui.personal_asset

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.quavovo.hsing.function.personal.ui.personal_asset.more_function.MoreFunctionItemFactory

internal class FunctionSectionContent(
    private val fragment: QuaraLinFragment,
    private val state: State<QuaraLinViewModel.UiState>,
) {
    @Composable
    fun Content() {
        // Reading state.value inside this composable makes it recompose when the UI state changes.
        MoreFunctionItemFactory.MoreFunctionSection(
            FunctionItemClickHandler(fragment),
            state.value.functionItemBeanList,
        )
    }
}
