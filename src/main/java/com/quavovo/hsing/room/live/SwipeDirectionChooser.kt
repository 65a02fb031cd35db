/*
 * Maps a drag between two points to 1 (vertical), -1 (horizontal) or 0 (neither) for the pager
 * container's intercept hook.
 */
package com.quavovo.hsing.room.live

import android.graphics.PointF
import live.entry.LiveRoomService

/**
 * Picks the swipe direction the pager container handles, depending on the current PK state.
 */
object SwipeDirectionChooser : Function2<PointF, PointF, Int> {
    override fun invoke(from: PointF, to: PointF): Int {
        var storePkState = LiveRoomService.instance.pkState
        val vertical = 1;
        val horizontal = -1;
        // Without pkState the dominant axis wins. A nonzero first gives vertical. Otherwise second
        // 0 allows only rightward horizontal drags, 2 only leftward ones, and other flat drags
        // give 0.
        return if (storePkState == null) {
            if (Math.abs(to.x - from.x) > Math.abs(to.y - from.y)) {
                horizontal;
            } else {
                vertical;
            }
        } else {
            if (storePkState.first != 0) {
                vertical;
            } else {
                if (storePkState.second == 0
                    && Math.abs(to.x - from.x) > Math.abs(to.y - from.y)
                    && to.x > from.x) {
                    horizontal;
                } else if (storePkState.second == 2
                    && Math.abs(to.x - from.x) > Math.abs(to.y - from.y)
                    && to.x < from.x) {
                    horizontal;
                } else if (Math.abs(to.x - from.x) < Math.abs(to.y - from.y)) {
                    vertical;
                } else {
                    0;
                }
            }
        }
    }
}
