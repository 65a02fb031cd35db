/*
 * Draws the in-room bar when the UI state has one. The click handler is bound to that same bar
 * state, and the selection handler opens the carousel dialog.
 */
package com.quavovo.hsing.function.personal.ui.personal_asset

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ComposeView
import inroom.state.InRoomBar

internal class CarouselSectionContent(
    private val state: State<QuaraLinViewModel.UiState>,
    private val fragment: QuaraLinFragment,
    private val composeView: ComposeView,
) {
    @Composable
    fun Content() {
        val roomBar = state.value.inRoomBarState
        // A null bar state draws nothing.
        if (roomBar != null) {
            InRoomBar(
                roomBar,
                CarouselUserClickHandler(roomBar),
                CarouselUserSelectedHandler(
                    fragment,
                    composeView
                ),
            )
        }
    }
}
