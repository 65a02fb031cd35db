package statistics

import app.util.Analytics

/** Reports the view of a room list page, named by its two ids and the kind of page. */
object RoomStatistics {
    @JvmStatic
    fun reportPageView(firstId: Int, secondId: Int, type: Int) {
        Analytics.trackEvent("room_page_view", "first_id", firstId, "second_id", secondId, "type", type)
    }
}
