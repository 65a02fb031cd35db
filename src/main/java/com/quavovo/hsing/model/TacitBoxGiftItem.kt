/*
 * Builds a tacit box gift from JSON, mirroring its id, name and image into the inherited
 * FriendsSongMenuGiftItem fields.
 */
package com.quavovo.hsing.model

import org.json.JSONObject

/**
 * 【含义】默契宝匣
 */
data class TacitBoxGiftItem(
    val boxId: Int = 0,
    val giftName: String = "",
    val giftImage: String = ""
) : FriendsSongMenuGiftItem() {

    companion object {
        fun parseFromJson(json: JSONObject): TacitBoxGiftItem {
            //解析
            val id = json.optInt("id")
            val name = json.optString("name")
            val image = json.optString("image")
            val item = TacitBoxGiftItem(id, name, image)
            //解析父类
            item.mId = item.boxId
            item.mName = item.giftName
            item.mImage = item.giftImage
            item.mLTag = json.optString("ltag")
            return item
        }
    }
}
