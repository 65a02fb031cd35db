/*
 * Holds one fragment's owned amount, display fields and compose settings. The object can be built
 * two ways: Moshi can map the snake_case keys through the @Json annotations, or fromJson can read
 * an org.json JSONObject. canCompose compares the owned amount with the amount the compose
 * settings require.
 */
package com.quavovo.hsing.model

import java.io.Serializable
import org.json.JSONObject
import com.squareup.moshi.Json

data class FragmentBean(
        val id: Int = 0,
        val amount: Int = 0,
        val name: String="",
        val cover: String="",
        val source: String="",
        val price: String="",
        @Json(name = "compose_amount")
        val composeAmount: Int = 0,
        @Json(name = "compose_type")
        val composeType: String = "",
        @Json(name = "compose_per")
        val composePer: Double = 0.0,
        @Json(name = "act_state")
        val activeState: Boolean = false,
        @Json(name = "jump_link")
        val jumpLink: String = "",
        @Json(name = "compose_limit")
        val composeLimit: Int = 0,
        @Json(name = "compose_success_times")
        val composeSuccessTimes: Int = 0,
        val expired: Boolean = false
) : Serializable {
    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject): FragmentBean {
            // Each opt call returns 0, an empty string or false for a missing key, matching the
            // constructor defaults, so a partial object still builds.
            val id = json.optInt("id")
            val amount = json.optInt("amount")
            val name = json.optString("name")
            val cover = json.optString("cover")
            val source = json.optString("source")
            val expired = json.optBoolean("expired")
            val price = json.optString("price")
            val composeType = json.optString("compose_type")
            val activeState = json.optBoolean("act_state")
            val composeAmount = json.optInt("compose_amount")
            // optDouble falls back to the constructor's 0.0 when compose_per is missing or not
            // numeric.
            val composePer = json.optDouble("compose_per", 0.0)
            val jumpLink = json.optString("jump_link")
            val composeLimit = json.optInt("compose_limit")
            val composeSuccessTimes = json.optInt("compose_success_times")
            // Arguments are passed by position, so they must follow the constructor order;
            // swapping composeAmount and composeLimit, both Int, would still compile.
            return FragmentBean(id, amount, name, cover, source, price, composeAmount, composeType, composePer, activeState, jumpLink, composeLimit, composeSuccessTimes, expired)
        }
    }
    /**
     * Example: amount 5 with composeAmount 5 gives true, and 4 gives false; with both left at 0 it
     * returns true.
     */
    fun canCompose() = (amount >= composeAmount)
}
