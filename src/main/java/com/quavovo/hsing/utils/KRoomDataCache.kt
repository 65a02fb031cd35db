package com.quavovo.hsing.utils

/** The data kept for the karaoke room the user is in; cleared when the room's state is reset. */
class KRoomDataCache {
    private val data = HashMap<String, Any>()

    fun clear() {
        data.clear()
    }

    companion object {
        private val instance = KRoomDataCache()

        fun getInstance(): KRoomDataCache = instance
    }
}
