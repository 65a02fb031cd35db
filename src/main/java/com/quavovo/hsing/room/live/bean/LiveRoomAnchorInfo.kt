package com.quavovo.hsing.room.live.bean

import com.google.gson.Gson
import com.quavovo.hsing.model.UserInfo
import com.quavovo.hsing.mvvm.net.ApiResponse
import org.json.JSONObject

/**
 * An anchor as the live lists show it: the user and the room it hosts.
 */
class LiveRoomAnchorInfo(
    val mUserInfo: UserInfo?,
    val anchor_info: AnchorInfo
) {
    /** The anchor's room: its cover, title, audience and badges. */
    data class AnchorInfo(
        val uid: Int = 0,
        val rid: Int = 0,
        val cover: String? = null,
        val live_title: String? = null,
        val live_onlines: Int = 0,
        val is_live: Int = 0,
        val tag_title: String? = null,
        val tag_img: String? = null,
        val gptag_anchor: Int = 0,
        val gptag: Int = 0,
        val show_bean_tag: Int = 0,
        val show_pk_tag: Int = 0,
        val raise: Int = 0,
        val text_tags: List<String>? = null,
        val is_focus: Boolean = false,
        val anchor_aframe: String? = null
    ) {
        /** The uid whose stream the room plays: the anchor's. */
        val livingUid: Int
            get() = uid
    }

    companion object {
        /** An anchor from a user object that carries its room under "anchor_info". */
        @JvmStatic
        fun parseLiveRoomAnchorJson(json: JSONObject): LiveRoomAnchorInfo {
            val anchor = json.optJSONObject("anchor_info")
            val info = if (anchor == null) AnchorInfo()
            else Gson().fromJson(anchor.toString(), AnchorInfo::class.java)
            return LiveRoomAnchorInfo(UserInfo.parseFromJson(json), info)
        }

        /**
         * The anchors of a search answer ({"response_data": {"list": [...]}}); a refused call keeps
         * its status and has no data.
         */
        fun parseLiveRoomAnchorInfoList(json: JSONObject): ApiResponse<List<LiveRoomAnchorInfo>?> {
            val response = ApiResponse<List<LiveRoomAnchorInfo>?>()
            json.optJSONObject("response_status")?.let {
                response.response_status.code = it.optString("code")
                response.response_status.error = it.optString("error")
                response.response_status.message = it.optString("message")
            }
            val array = json.optJSONObject("response_data")?.optJSONArray("list") ?: return response
            val list = ArrayList<LiveRoomAnchorInfo>()
            for (i in 0 until array.length()) {
                array.optJSONObject(i)?.let { list.add(parseLiveRoomAnchorJson(it)) }
            }
            response.response_data = list
            return response
        }
    }
}
