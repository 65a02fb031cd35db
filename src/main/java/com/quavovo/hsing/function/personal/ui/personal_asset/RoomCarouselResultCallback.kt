/*
 * Receives the result of opening a room from the carousel dialog and dismisses that dialog only
 * when the result is true. A false result leaves it showing.
 */
package com.quavovo.hsing.function.personal.ui.personal_asset

import com.quavovo.hsing.function.personal.ui.personal_asset.room_carouse.RoomCarouseDialogFragment

internal class RoomCarouselResultCallback(
    private val dialog: RoomCarouseDialogFragment,
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        onRoomCarouselResult(success)
    }

    private fun onRoomCarouselResult(success: Boolean) {
        if (success) {
            dialog.dismiss()
        }
    }
}
