package com.quavovo.hsing.room.live.bean

import com.quavovo.hsing.model.UserInfo
import org.json.JSONObject

/**
 * The users holding one role in a live room (Live.getRoleList).
 */
class LiveRolesInfo(
    val ulist: MutableList<UserInfo>
) {
    companion object {
        /** Reads the users of response_data.ulist from the body of the answer. */
        @JvmStatic
        fun parseContent(content: String?): LiveRolesInfo {
            val data = JSONObject(content ?: "").getJSONObject("response_data")
            val list = ArrayList<UserInfo>()
            val array = data.optJSONArray("ulist")
            if (array != null) {
                for (i in 0 until array.length()) {
                    list.add(UserInfo.parseFromJson(array.optJSONObject(i)))
                }
            }
            return LiveRolesInfo(list)
        }
    }
}
