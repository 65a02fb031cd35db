package util

import com.quavovo.hsing.model.SongFriendsCircleItem

/** Song lists kept for the session. */
object SongCache {
    /** The songs of the home page's recent module, for the player's recent list. */
    object Recent {
        private val songs = ArrayList<SongFriendsCircleItem>()

        @JvmStatic
        fun getSongs(): MutableList<SongFriendsCircleItem> = songs
    }
}
