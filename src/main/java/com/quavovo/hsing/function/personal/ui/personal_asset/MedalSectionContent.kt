/*
 * Draws the medal section from medalWallState. It passes the shared MedalItemClickAction object
 * plus medal-wall and profile-web actions bound to the fragment.
 */
package com.quavovo.hsing.function.personal.ui.personal_asset

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import medal.MedalSection

internal class MedalSectionContent(
    private val state: State<QuaraLinViewModel.UiState>,
    private val fragment: QuaraLinFragment,
) {
    @Composable
    fun Content() {
        MedalSection(
            state.value.medalWallState,
            MedalItemClickAction,
            MedalWallClickAction(fragment),
            ProfileWebClickAction(fragment),
        )
    }
}
