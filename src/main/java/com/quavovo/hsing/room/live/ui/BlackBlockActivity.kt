/*
 * Lists the users blocked from a live room and lets the user unblock them one at a time. On create
 * it fetches the list once with Live.getBlackList and adds a text line for each user. A tap on a
 * line posts Live.removeBlack for that user and removes the line only when the server reports no
 * error. Both requests run in lifecycleScope, so they stop when the activity is destroyed.
 */
package com.quavovo.hsing.room.live.ui

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import app.util.ApiConfig
import com.google.gson.reflect.TypeToken
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.activity.BasicActivity
import com.quavovo.hsing.model.LRoomUserInfo
import com.quavovo.hsing.mvvm.net.ApiResponse
import hl.BaseViewModel
import kotlinx.coroutines.launch
import net.HttpClient

/**
 * The users blocked from the live room "rid" (Live.getBlackList): a line for each; a tap on one
 * lets the user back in (Live.removeBlack) and takes the line away.
 */
class BlackBlockActivity : BasicActivity() {

    private lateinit var list: LinearLayout
    private var roomId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a "rid" extra the room id is 0, and that value is sent in both requests.
        roomId = intent.getIntExtra("rid", 0)
        list = LinearLayout(this)
        list.orientation = LinearLayout.VERTICAL
        setContentView(NestedScrollView(this).apply { addView(list) })
        lifecycleScope.launch {
            val response: ApiResponse<List<LRoomUserInfo>> = BaseViewModel.request(
                ApiConfig.BASE_URL, HttpClient.HttpMethod.GET,
                hashMapOf<String, Any?>("action" to "Live.getBlackList", "rid" to roomId,
                    "uid" to HSingApplication.getContext().uid, "token" to HSingApplication.getContext().token),
                object : TypeToken<List<LRoomUserInfo>>() {}.type
            )
            // A response without data leaves the list empty.
            response.response_data?.forEach { addUser(it) }
        }
    }

    private fun addUser(user: LRoomUserInfo) {
        val line = TextView(this)
        line.text = user.nick
        line.setOnClickListener {
            lifecycleScope.launch {
                val response = BaseViewModel.requestJson(
                    ApiConfig.BASE_URL, HttpClient.HttpMethod.POST,
                    hashMapOf<String, Any?>("action" to "Live.removeBlack", "rid" to roomId, "to_uid" to user.uid,
                        "uid" to HSingApplication.getContext().uid, "token" to HSingApplication.getContext().token)
                )
                // A null response or any non-empty error keeps the line, so the tap can be tried
                // again.
                if (response != null && response.optJSONObject("response_status")?.optString("error").isNullOrEmpty()) {
                    list.removeView(line)
                }
            }
        }
        list.addView(line)
    }
}
