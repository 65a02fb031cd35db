/*
 * Ranking label read from an org.json object by parseFromJson, which turns the jump type into a
 * guide position.
 */
package com.quavovo.hsing.model

import java.io.Serializable
import org.json.JSONObject

data class RankingLabelBean(
    /**显示标签内容**/
    val rankDesc: String,

    /**跳转信息**/
    val sid: Int,
    /**跳转目标类型**/
    val jumpType: Int
) : Serializable {

    /**获取目标指引位置**/
    fun getJumpPosition(): Int {
        // Reverses types 1 to 3: jumpType 2 gives 2 and jumpType 1 gives 3, while any other value,
        // including 0, gives 0.
        return when (jumpType) {
            1 -> 3
            2 -> 2
            3 -> 1
            else -> 0
        }
    }

    companion object {

        /**
         * Missing keys do not throw here and become 0 for sid and jump_type.
         */
        fun parseFromJson(json: JSONObject): RankingLabelBean {
            val rankDesc = json.optString("rank_desc")
            val sid = json.optInt("sid")
            val jumpType = json.optInt("jump_type")
            return RankingLabelBean(rankDesc, sid, jumpType)
        }
    }
}
