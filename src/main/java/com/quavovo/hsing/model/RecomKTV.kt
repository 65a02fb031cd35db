/*
 * Recommended KTV room parsed once in init: the room object fills kroom and songName, then each
 * msg entry becomes a UserText in texts.
 */
package com.quavovo.hsing.model

import org.json.JSONObject

/**
 * A null json leaves texts empty and kroom null, and equality uses only json.
 */
data class RecomKTV(val json: JSONObject?) {
    val texts: ArrayList<UserText> = arrayListOf()
    var kroom: KRoom? = null
    var songName: String? = null

    init {
        json?.run {
            optJSONObject("room")?.let {
                kroom = KRoom.parseToKRoom(it)
                songName = kroom?.songName

                // messages are only read when a room is present
                optJSONArray("msg")?.run {
                    for (i in 0 until length()) {
                        // optJSONObject returns null for entries that are not objects, so UserText
                        // can receive null.
                        val textObj = optJSONObject(i)
                        texts.add(UserText(textObj))
                    }
                }
            }
        }
    }
}
