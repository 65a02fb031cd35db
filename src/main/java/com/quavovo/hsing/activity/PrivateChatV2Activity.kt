package com.quavovo.hsing.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import com.hou.ev.R
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.views.ToastHelper
import app.util.ActivityLauncher
import app.util.ApiConfig
import app.util.ToolbarHelper
import net.HttpClient
import org.json.JSONObject

/**
 * The private chat with one user: the messages between the two, oldest first, loaded from the
 * server ("Chat.history"), and an input whose text is sent to the other user ("Chat.send") and
 * shown once the server has taken it.
 */
class PrivateChatV2Activity : BasicActivity() {
    private lateinit var adapter: ArrayAdapter<String>
    private lateinit var input: EditText
    private var oppositeUid = 0
    private var oppositeName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        oppositeUid = intent.getIntExtra("opposite_uid", 0)
        oppositeName = intent.getStringExtra("opposite_nick")
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val toolbar = androidx.appcompat.widget.Toolbar(this).apply { id = R.id.real_tool_bar }
        root.addView(toolbar)
        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1)
        root.addView(ListView(this).apply { adapter = this@PrivateChatV2Activity.adapter },
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        val bar = LinearLayout(this).apply { orientation = LinearLayout.HORIZONTAL }
        input = EditText(this)
        bar.addView(input, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        bar.addView(Button(this).apply {
            setText(R.string.send)
            setOnClickListener { send(input.text.toString()) }
        })
        root.addView(bar)
        setContentView(root)
        ToolbarHelper.setupToolbar(getToolbar(), this, oppositeName ?: "", backClickListener)
        loadHistory()
    }

    private fun myUid(): Int = HSingApplication.getInstance().uid

    private fun loadHistory() {
        val params = hashMapOf<String, Any>("uid" to myUid(), "tid" to oppositeUid)
        HttpClient.request(ApiConfig.baseUrl, "Chat.history", HttpClient.HttpMethod.GET, params, { _, result, _, _ ->
            val list = result?.let { runCatching { JSONObject(it).optJSONArray("list") }.getOrNull() }
            if (list != null && !isFinishing) {
                adapter.clear()
                for (i in 0 until list.length()) {
                    adapter.add(line(list.getJSONObject(i)))
                }
            }
        }, 0, null)
    }

    private fun line(message: JSONObject): String {
        val who = if (message.optInt("from") == myUid()) getString(R.string.me) else (oppositeName ?: message.optString("from"))
        return who + ": " + message.optString("text")
    }

    private fun send(text: String) {
        if (text.isBlank()) {
            return
        }
        val params = hashMapOf<String, Any>("uid" to myUid(), "tid" to oppositeUid, "text" to text)
        HttpClient.request(ApiConfig.baseUrl, "Chat.send", HttpClient.HttpMethod.POST, params, { _, result, _, _ ->
            val message = result?.let { runCatching { JSONObject(it).optJSONObject("data") }.getOrNull() }
            if (message != null) {
                input.setText("")
                // The list is read again, so a history answer that comes after this one can't drop the line.
                loadHistory()
            } else {
                ToastHelper.show(this, R.string.send_fail)
            }
        }, 0, null)
    }

    companion object {
        /** Opens the chat with user tid (named tname); the other arguments travel as extras. */
        @JvmStatic
        @JvmOverloads
        fun start(close: Boolean, tid: Int, tname: String?, sessionId: Int = 0, save: Boolean = false,
                  share: String? = null, from: String? = null) {
            val intent = Intent(HSingApplication.getContext(), PrivateChatV2Activity::class.java)
            intent.putExtra("opposite_uid", tid)
            intent.putExtra("opposite_nick", tname)
            intent.putExtra("extra_session_id", sessionId)
            intent.putExtra("extra_save", save)
            intent.putExtra("extra_share", share)
            intent.putExtra("extra_from_where", from)
            intent.putExtra("extra_close", close)
            ActivityLauncher.startActivity(HSingApplication.getContext(), intent)
        }
    }
}
