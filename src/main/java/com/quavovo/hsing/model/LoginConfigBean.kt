package com.quavovo.hsing.model

import org.json.JSONObject

/** The server's login configuration: the hint shown on the login choices, and the login types offered. */
data class LoginConfigBean(val hint: String, val types: List<Int>) {
    companion object {
        @JvmStatic
        fun parseFromJson(json: JSONObject): LoginConfigBean {
            val list = json.optJSONArray("types")
            val types = ArrayList<Int>()
            if (list != null) {
                for (i in 0 until list.length()) {
                    types.add(list.optInt(i))
                }
            }
            return LoginConfigBean(json.optString("hint"), types)
        }
    }
}
