/*
 * Describes one reward item read by Gson from snake_case JSON keys, with checks that sort it by
 * type code and by currency and price.
 */
package com.quavovo.hsing.model

import com.google.gson.annotations.SerializedName

data class UpgradeEnvelopeModel(
        @SerializedName("item_type")
        var itemType: Int = 0,
        @SerializedName("item_id") val itemId: Int = 0, @SerializedName("item_num") val itemNum: String = "",
        @SerializedName("item_image") val itemImage: String = "", @SerializedName("item_name") val itemName: String = "",
        @SerializedName("item_currency") val itemCurrency: String? = "", @SerializedName("item_price") val itemPrice: Int = 0
) {
        //检测奖励是否是展示的礼物
        fun canCheckRewardShow(): Boolean {
                // True only for type codes 2, 9 and 10; the default 0 gives false.
                return itemType == TYPE_GIFT || itemType == TYPE_COIN || itemType == TYPE_BEANS
        }

        companion object {
                const val TYPE_GIFT = 2
                const val TYPE_COIN = 9
                const val TYPE_BEANS = 10
        }

        //是否要添加前缀
        fun needPrefixShow(): Boolean {
                // Coin and beans types get no prefix; every other type, gift included, does.
                return !(itemType == TYPE_COIN || itemType == TYPE_BEANS)
        }

        fun isBeanGift(): Boolean {
                // A null currency or a price of 0 gives false.
                return "bean" == itemCurrency && itemPrice > 0
        }

        fun isCoinGift(): Boolean {
                return "coin" == itemCurrency && itemPrice > 0
        }
}
