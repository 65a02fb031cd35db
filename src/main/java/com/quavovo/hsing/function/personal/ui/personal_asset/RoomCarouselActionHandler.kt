/*
 * Handles a tap on a user inside the room carousel dialog: reports it with the position and
 * following flag, then enters the user's room. roomType 0 enters through LiveRoomEntry. roomType 1
 * opens the room for a result, and the callback dismisses the dialog when that result is true.
 * composeView supplies only the Context for that call.
 */
package com.quavovo.hsing.function.personal.ui.personal_asset

import androidx.compose.ui.platform.ComposeView
import com.quavovo.hsing.function.personal.ui.personal_asset.room_carouse.RoomCarouseDialogFragment
import com.quavovo.hsing.model.QuaraLinCarouselUserListBean
import live.entry.LiveRoomEntry
import tracking.ActionLogger
import app.util.NavUIHelper

internal class RoomCarouselActionHandler(
    private val composeView: ComposeView,
) : (Int, Boolean, QuaraLinCarouselUserListBean, RoomCarouseDialogFragment) -> Unit {
    override fun invoke(
        position: Int,
        following: Boolean,
        carouseUserBean: QuaraLinCarouselUserListBean,
        dialogFragment: RoomCarouseDialogFragment,
    ) {
        onRoomCarouselAction(
            position = position,
            following = following,
            carouseUserBean = carouseUserBean,
            dialogFragment = dialogFragment,
        )
    }

    private fun onRoomCarouselAction(
        position: Int,
        following: Boolean,
        carouseUserBean: QuaraLinCarouselUserListBean,
        dialogFragment: RoomCarouseDialogFragment,
    ) {
        // Any roomType other than 0 or 1 does nothing and reports nothing. Report type 1 matches
        // roomType 0 and report type 2 matches roomType 1.
        if (carouseUserBean.roomType == 0) {
            ActionLogger.reportCarouselDialogClick(1, position, following)
            LiveRoomEntry.getInstance().enterRoomInternal(null, carouseUserBean.uid, 12, null, false, null)
        } else {
            if (carouseUserBean.roomType == 1) {
                ActionLogger.reportCarouselDialogClick(2, position, following)
                // Unlike the in-room bar click, this uses the for-result variant, which hands the
                // outcome to RoomCarouselResultCallback holding this dialog.
                NavUIHelper.openRoomForResult(
                    composeView.context,
                    carouseUserBean.rid,
                    7,
                    RoomCarouselResultCallback(dialogFragment)
                )
            }
        }
    }
}
