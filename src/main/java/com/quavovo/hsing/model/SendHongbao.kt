/*
 * Turns one JSON object into a sendable package of name, cost, currency, text lines, gift slots
 * and send/receive styles. The companion's parseFromJson reads each field with opt* calls, so a
 * missing key gives 0 or an empty string and no exception. For each gift entry it either copies
 * the JSON item fields or, when isOpenBackGroup is set, takes name, image and charm from the
 * GiftManager lookup. The constructor's init block then pads the gift list with nulls, so callers
 * always get at least four slots.
 */
package com.quavovo.hsing.model

import com.quavovo.hsing.utils.GiftManager
import org.json.JSONObject

data class SendHongbao(val gpType: Int,
                       val name: String,
                       val cost: Int,
                       val currency: Int,
                       val effects:ArrayList<String>,
                       val giftItems:ArrayList<SendHongbaoGift?>,
                       val sendStyle: String,
                       val recvStyle:String
) {
    data class SendHongbaoGift(
        val num: Int,
        val day: Int,
        val itemType: Int,
        val itemName: String,
        val itemImage: String,
        val itemCurrency: String,
        val itemPrice: Int,
        val itemCharm: Int) {

        /**
         * Returns true for any type except 2, so gifts parsed with isOpenBackGroup, whose type is
         * forced to 2, never count as props.
         */
        fun isPropType(): Boolean {
            return (itemType != 2)
        }
    }

    companion object {
        /**
         * Lower bound on gift slots; a longer list is left as it is.
         */
        private const val BASE_COUNT = 4

        fun parseFromJson(json: JSONObject,
                          isOpenBackGroup: Boolean = false): SendHongbao {
            val gpType = json.optInt("id")
            val name = json.optString("name")
            val cost = json.optInt("cost")
            val currency = json.optInt("currency")

            val textJsonArray = json.optJSONArray("text")
            val textList = arrayListOf<String>()
            textJsonArray?.let { array ->
                for (i in 0 until array.length()) {
                    // Each "text" element must be a string, or the cast throws.
                    val text = array[i] as String
                    textList.add(text)
                }
            }

            val gListJsonArray = json.optJSONArray("glist")
            val gList = arrayListOf<SendHongbaoGift?>()
            gListJsonArray?.let { array ->
                for (i in 0 until array.length()) {
                    val jobj = array[i] as JSONObject

                    val itemGiftId= jobj.optInt("giftid")
                    // The lookup runs for every entry but is only read when isOpenBackGroup is
                    // true.
                    val itemGiftInfo = GiftManager.getInstance().findGpInfoGift(itemGiftId, isOpenBackGroup)

                    val num = jobj.optInt("num")
                    val itemDay =  jobj.optInt("day")
                    // When isOpenBackGroup is true, type, name, image and charm come from the
                    // lookup instead of the item_* keys; currency, price, num and day always come
                    // from JSON.
                    val itemType = if (isOpenBackGroup) { 2 } else { jobj.optInt("item_type") }
                    val itemName = if (isOpenBackGroup) { itemGiftInfo?.mName} else { jobj.optString("item_name") }
                    val itemImage = if (isOpenBackGroup) { itemGiftInfo?.mImage } else { jobj.optString("item_image") }
                    val itemCurrency = jobj.optString("item_currency")
                    val itemPrice = jobj.optInt("item_price")
                    val itemCharm = if (isOpenBackGroup)  { itemGiftInfo?.mExtraCharm }else { jobj.optInt("item_charm") }
                    // A failed lookup yields null, which becomes an empty name and image and a
                    // charm of 0.
                    gList.add(SendHongbaoGift(num, itemDay, itemType, itemName?.toString() ?: "", itemImage?.toString() ?: "", itemCurrency, itemPrice,
                        itemCharm?: 0 ))
                }
            }

            val sendStyle = json.optString("send_style", "")
            val recvStyle = json.optString("recv_style", "")

            return SendHongbao(gpType, name, cost, currency, textList, gList, sendStyle, recvStyle)
        }
    }

    init {
        // Pad the gift list with empty slots up to BASE_COUNT
        val addCount = BASE_COUNT - giftItems.size
        // For one parsed gift, addCount is 3 and three nulls follow it; with five gifts it is -1
        // and the loop does not run. The passed-in list itself is changed.
        for (i in 0 until addCount) {
            giftItems.add(null)
        }
    }
}
