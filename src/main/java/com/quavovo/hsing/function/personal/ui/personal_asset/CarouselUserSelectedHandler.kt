/*
 * When a carousel user is selected, hides the in-room bar and shows the room carousel dialog in
 * the fragment's child fragment manager.
 */
package com.quavovo.hsing.function.personal.ui.personal_asset

import androidx.compose.ui.platform.ComposeView
import com.quavovo.hsing.function.personal.ui.personal_asset.room_carouse.RoomCarouseDialogFragment
import com.quavovo.hsing.model.QuaraLinCarouselUserBean

internal class CarouselUserSelectedHandler(
    private val fragment: QuaraLinFragment,
    private val composeView: ComposeView,
) : (QuaraLinCarouselUserBean) -> Unit {
    override fun invoke(it: QuaraLinCarouselUserBean) {
        onCarouselUserSelected(it)
    }

    private fun onCarouselUserSelected(it: QuaraLinCarouselUserBean) {
        fragment.viewModel.hideInRoomBar()
        // The selected user is not passed on. The dialog gets only a room action handler bound to
        // composeView.
        RoomCarouseDialogFragment.newInstance(RoomCarouselActionHandler(composeView))
            .show(
                fragment.childFragmentManager,
                "RoomCarouseDialogFragment"
            )
    }
}
