/*
 * Copies uid, avatar, nick, sex and text out of a JSONObject when constructed; missing keys yield
 * defaults rather than exceptions.
 */
package com.quavovo.hsing.model

import org.json.JSONObject

data class UserText(
        val json: JSONObject
) {
    var uid = json.optInt("uid")
    var avatar = json.optString("avatar")
    var nick = json.optString("nick")
    var sex = json.optInt("sex")
    var text = json.optString("text")
}
