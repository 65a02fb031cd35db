/*
 * Handles a tap on a user in the in-room bar: reports it with the user's list position, then
 * enters that user's room according to roomType.
 */
package com.quavovo.hsing.function.personal.ui.personal_asset

import com.quavovo.hsing.model.QuaraLinCarouselUserListBean
import inroom.state.InRoomBarState
import live.entry.LiveRoomEntry
import tracking.ActionLogger
import app.util.NavUIHelper

internal class CarouselUserClickHandler(
    private val state: InRoomBarState,
) : (QuaraLinCarouselUserListBean) -> Unit {
    override fun invoke(clickedBean: QuaraLinCarouselUserListBean) {
        onCarouselUserClick(clickedBean)
    }

    private fun onCarouselUserClick(clickedBean: QuaraLinCarouselUserListBean) {
        // Matches by equality, so a user not in the list gives -1, and -1 is still reported.
        val index = state.list.indexOfFirst { clickedBean == it }
        // roomType 0 reports type 1 and roomType 1 reports type 2. Any other value does nothing,
        // not even a report.
        when (clickedBean.roomType) {
            0 -> {
                ActionLogger.reportCarouselUserClick(1, index)
                LiveRoomEntry.getInstance().enterRoomInternal(null, clickedBean.uid, 12, null, false, null)
            }

            1 -> {
                ActionLogger.reportCarouselUserClick(2, index)
                NavUIHelper.openRoom(
                    sid = clickedBean.rid,
                    scene = 7,
                )
            }
        }
    }
}
