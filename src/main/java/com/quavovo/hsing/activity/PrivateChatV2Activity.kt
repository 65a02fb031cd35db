/*
 * Shows the chat with one user as text rows and sends typed text to them. On create it registers
 * for events 6004 and 6005 and asks for the latest history. The 6004 answer replaces all rows,
 * records the earliest message id and only then registers for live messages, which are appended.
 * Scrolling to the top asks for older pages as 6005, which are put above the rows. The unread
 * count for the user is reset on open and on each live message.
 */
package com.quavovo.hsing.activity

import android.content.Intent
import android.os.Bundle
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import com.hou.ev.R
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.model.IMMessage
import app.event.ChatMessageListener
import app.event.EventBus
import app.session.SessionManager2
import app.util.ActivityLauncher
import app.util.ImMessageManager
import app.util.ToolbarHelper
import JNI.pack.ProtoInterface
import org.json.JSONObject

/**
 * The private chat with one user: the messages between the two from the local message store
 * (ImMessageManager.loadHistory, answered as event 6004; at the list's top the page before, as 6005),
 * then each new one the IM client hands on,
 * and an input whose text is sent to the other user as a text message (type 35) through the IM
 * client (ImMessageDispatcher.sendMessage), which shows it here too.
 */
class PrivateChatV2Activity : BasicActivity(), EventBus.EventListener, ChatMessageListener {
    private lateinit var adapter: ArrayAdapter<String>
    private lateinit var input: EditText
    private lateinit var list: ListView
    /**
     * -1 until history arrives and 0 once no older page exists; older pages are asked for only
     * while it is positive.
     */
    private var earliestMessageId: Long = -1
    /**
     * Set while an older-page request is out, so scrolling at the top sends it only once until
     * 6005 answers.
     */
    private var loadingOlder = false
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
        list = ListView(this).apply { adapter = this@PrivateChatV2Activity.adapter }
        list.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}

            override fun onScroll(view: AbsListView, first: Int, visible: Int, total: Int) {
                // At the top, the page before the earliest message shown is asked for once.
                if (first == 0 && total > 0 && earliestMessageId > 0 && !loadingOlder) {
                    loadingOlder = true
                    ImMessageManager.loadHistory(6005, oppositeUid, earliestMessageId, false)
                }
            }
        })
        root.addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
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
        EventBus.getInstance().register(this, 6004, 6005)
        ImMessageManager.loadHistory(6004, oppositeUid, -1, false)
        SessionManager2.getInstance(this).setUnreadCount(oppositeUid, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getInstance().unregister(this)
        ProtoInterface.getInstance().callbackDispatcher.unregisterChatListener(this)
    }

    override fun onEvent(msg: EventBus.EventMessage) {
        if (isFinishing || msg.targetId != oppositeUid) {
            return
        }
        if (msg.what == 6005) {
            loadingOlder = false
            // No older page: nothing more is asked for.
            earliestMessageId = if (msg.success) msg.timestamp as Long else 0
            if (msg.success) {
                val older = msg.data as List<*>
                // Inserting the reversed page at 0 keeps its order: for a page a, b, c, c goes in
                // first and a ends on top, above the rows already shown.
                older.reversed().forEach { adapter.insert(line(it as IMMessage), 0) }
                // Moves the view to the row that was first before, so the list does not jump to
                // the oldest message.
                list.setSelection(older.size)
            }
            return
        }
        // The first answer replaces the rows; on failure the list stays empty and
        // earliestMessageId stays -1, so no older page is asked for.
        adapter.clear()
        if (msg.success) {
            earliestMessageId = msg.timestamp as Long
            (msg.data as List<*>).forEach { adapter.add(line(it as IMMessage)) }
        }
        // Live messages are taken only once the history is in place, so clearing the rows above
        // cannot drop them.
        ProtoInterface.getInstance().callbackDispatcher.registerChatListener(this)
    }

    override fun onChatMessage(msg: IMMessage?) {
        // Only one-to-one messages with this user are shown; group messages carrying the same id
        // are skipped.
        if (msg != null && msg.oppositeId == oppositeUid && !msg.isGroupChat) {
            SessionManager2.getInstance(this).setUnreadCount(oppositeUid, 0)
            // The row is added on the main thread, where the adapter must be changed, and not once
            // the page is finishing.
            runOnUiThread { if (!isFinishing) adapter.add(line(msg)) }
        }
    }

    override fun onChatCount(onlineCount: Int) {}

    /** A time divider (view type 6) shows its time; a message who said it and its text. */
    private fun line(message: IMMessage): String {
        if (message.mItemViewType == 6) {
            return message.body
        }
        // Own messages are labelled with the me string; others with the passed nick, or the
        // message's speaker name when none was passed.
        val who = if (message.isSent) getString(R.string.me) else (oppositeName ?: message.speakerName)
        return who + ": " + message.body
    }

    private fun send(text: String) {
        // Empty or whitespace-only text is not sent, and the input keeps it.
        if (text.isBlank()) {
            return
        }
        ProtoInterface.getInstance().callbackDispatcher.sendMessage(HSingApplication.getInstance().uid, 0, oppositeUid, 35, text, 0, null, oppositeName, JSONObject())
        // The input is cleared only after the text is handed to the dispatcher.
        input.setText("")
    }

    companion object {
        /** Opens the chat with user tid (named tname); the other arguments travel as extras. */
        @JvmStatic
        @JvmOverloads
        fun start(close: Boolean, tid: Int, tname: String?, sessionId: Int = 0, save: Boolean = false,
                  share: String? = null, from: String? = null) {
            // Built on the application context, so it can be called without an activity; of these
            // extras, onCreate reads only opposite_uid and opposite_nick.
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
