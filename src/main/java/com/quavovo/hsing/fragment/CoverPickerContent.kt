/*
 * Fills its space with PersonalInfoCover for the given cover state. Taps go to CoverAlbumAction,
 * and page changes go to CoverPositionChange, which stores the new index through the view model's
 * setCurrentIndex.
 */
package com.quavovo.hsing.fragment

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import personal.cover.PersonalCoverState
import personal.cover.PersonalInfoCover

internal class CoverPickerContent(
    private val coverState: PersonalCoverState,
    private val fragment: UserSpaceFragment,
    private val view: ComposeView,
) {

    @Composable
    operator fun invoke() {
        PersonalInfoCover(
            Modifier.fillMaxSize(),
            coverState,
            CoverAlbumAction(fragment, view),
            CoverPositionChange(fragment),
        )
    }
}
