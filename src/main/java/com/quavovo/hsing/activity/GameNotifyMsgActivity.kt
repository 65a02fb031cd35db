/*
 * Shows the message history of one notification session in a RecyclerView and keeps it current.
 * onCreate finds the session from the passed SessionItem or the "type" extra, then asks
 * ImMessageManager.loadHistory for the latest page under code 6004. The reply comes back through
 * onEvent, which replaces the list and only then registers for live chat messages. Pull-to-refresh
 * asks for older pages under code 6005, using earliestMessageId as the cursor that each successful
 * reply moves. Live messages for this session are appended with time dividers, and a long-press
 * menu copies, deletes or clears messages.
 */
package com.quavovo.hsing.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.ClipboardManager
import android.view.View
import android.widget.AdapterView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import adapter.ChatAdapter
import databinding.ChallengerViewModel
import app.event.ChatMessageListener
import app.event.EventBus
import app.session.IMMessageManager
import app.session.SessionManager2
import app.util.ActivityLauncher
import app.util.AppConfig
import util.ChatRouter
import app.util.DateUtils
import app.util.ImMessageManager
import util.MessageStatusHelper
import app.util.ResourceProvider
import com.hou.ev.R
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.model.IMMessage
import com.quavovo.hsing.model.SessionItem
import com.quavovo.hsing.views.BaseDialog2
import com.quavovo.hsing.views.MenuDialogs
import JNI.pack.ProtoInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Acts as its own refresh, EventBus, chat, adapter-item and menu-click listener, so all callbacks
 * share the fields below.
 */
class GameNotifyMsgActivity
    : BaseFullAndHalfScreenActivity(false), SwipeRefreshLayout.OnRefreshListener, EventBus.EventListener, ChatMessageListener, ChatAdapter.ItemListener, AdapterView.OnItemClickListener {
    private var popupMenu: BaseDialog2? = null
    lateinit var binding: ChallengerViewModel
    lateinit var mAdapter: ChatAdapter
    lateinit var mLayoutManager: LinearLayoutManager
    // The scroll snapshot fields are written by onScrolled and recomputed in scrollToBottom. The
    // 6005 branch of onEvent reads the last recorded visibleItemCount.
    private var firstVisiblePosition = 0
    private var visibleItemCount = 0
    private var totalItemCount = 0
    // Holds true while the list is dragged or settling, and blocks both automatic scroll paths in
    // scrollToBottom.
    private var isScrolling = false
    // Stays -1 until the first successful 6004 reply sets it from msg.timestamp, and onRefresh
    // refuses to page while it is <= 0.
    private var earliestMessageId: Long = -1
    var sessionItem: SessionItem? = null
    // Set by showMessageMenu and read by onItemClick to find the message the menu acts on.
    private var longClickPosition = 0

    companion object Launcher {

        /**
         * Extras for type and item are added only when non-null, and the activity is started from
         * the application context.
         */
        fun launch(title: String?, isHalf: Boolean, item: SessionItem?, type: String?) {
            val intent = Intent(HSingApplication.getContext(), GameNotifyMsgActivity::class.java)
            intent.putExtra("extra_title", title)
            intent.putExtra("extra_half_screen", isHalf)
            if (type != null) {
                intent.putExtra("type", type)
            }
            if (item != null) {
                intent.putExtra("item", item)
            }
            ActivityLauncher.start(HSingApplication.getContext(), intent)
        }
    }

    override fun createFragment(): Fragment? {
        return null
    }

    val mMessageList = ArrayList<IMMessage>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate so the lateinit binding is already set if
        // createContentView, which returns binding.root, runs from there.
        binding = ChallengerViewModel.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        // 6004 delivers the most recent messages, 6005 an older page
        EventBus.getInstance().register(this, 6004, 6005)
        // A missing "item" extra gives null, and the session is then looked up by type in the
        // coroutine below.
        sessionItem = intent.getSerializableExtra("item") as SessionItem?
        var sessionType = 0
        if (sessionItem != null) {
            sessionType = sessionItem!!.mType
        } else {
            // Maps the type extra to a session type, for example "1_2" gives 90. A missing or
            // unknown value falls to 93.
            when (intent.getStringExtra("type")) {
                "1_1" -> sessionType = 91
                "1_2" -> sessionType = 90
                "1_3" -> sessionType = 92
                else -> sessionType = 93
            }
        }
        binding.recyclerView.setHasFixedSize(true)
        mLayoutManager = LinearLayoutManager(this)
        binding.recyclerView.setLayoutManager(mLayoutManager)
        binding.recyclerView.addItemDecoration(ChatAdapter.SpaceDecoration())
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any state other than idle, dragging or settling, counts as scrolling.
                isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                visibleItemCount = mLayoutManager.getChildCount()
                totalItemCount = mLayoutManager.getItemCount()
                firstVisiblePosition = mLayoutManager.findFirstVisibleItemPosition()
            }
        })
        mAdapter = ChatAdapter(mMessageList, this)
        mAdapter.setItemListener(this)
        binding.recyclerView.setAdapter(mAdapter)
        binding.refreshLayout.setOnRefreshListener(this)
        // The extra button is shown and wired only in beta or debug builds.
        if (AppConfig.isBetaMode() || AppConfig.isDebugMode()) {
            binding.gameButton.visibility = View.VISIBLE
            binding.gameButton.setOnClickListener {
                ChatRouter.open(this@GameNotifyMsgActivity)
            }
        }
        // A read-only copy of sessionType for the coroutine to use.
        val finalSessionType = sessionType
        lifecycleScope.launch(Dispatchers.Main) {
            if (sessionItem == null) {
                // Takes the first session of that type. If there is none, nothing is loaded and
                // the list stays empty.
                val sessionItems = SessionManager2.getInstance(this@GameNotifyMsgActivity).getSessionsByTypes(finalSessionType)
                sessionItem = sessionItems.firstOrNull()
            }
            if (sessionItem != null) {
                // earliestMessageId is still -1 here and the flag is false, which asks for the
                // latest page. The reply arrives as a 6004 event, and opening the screen also
                // clears the session's unread count.
                ImMessageManager.loadHistory(6004, sessionItem!!.mUid, earliestMessageId, false)
                SessionManager2.getInstance(this@GameNotifyMsgActivity).setUnreadCount(sessionItem!!.mId, 0)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes both the EventBus registration and the chat listener that onEvent may have
        // added.
        EventBus.getInstance().unregister(this)
        ProtoInterface.getInstance().callbackDispatcher.unregisterChatListener(this)
    }

    override fun onEvent(msg: EventBus.EventMessage) {
        // Events that arrive while the activity is closing are dropped.
        if (isFinishing()) {
            return
        }
        val code = msg.what
        if (code == 6004) {
            val targetId = msg.targetId as Int
            // Replies for any other uid are ignored, since several screens may share these event
            // codes.
            if (sessionItem == null || targetId != sessionItem!!.mUid) {
                return
            }
            if (msg.success) {
                val recentMessages: ArrayList<IMMessage> = msg.data as ArrayList<IMMessage>
                // The reply's timestamp becomes the cursor for the next older page.
                earliestMessageId = msg.timestamp as Long
                mMessageList.clear()
                mMessageList.addAll(recentMessages)
                mAdapter.notifyDataSetChanged()
                scrollToBottom(true)
            } else {
                mMessageList.clear()
                mAdapter.notifyDataSetChanged()
            }
            // The chat listener is registered only after the first page is handled, on failure as
            // well. Live messages therefore never mix into a list that a late 6004 reply would
            // then replace.
            ProtoInterface.getInstance().callbackDispatcher.registerChatListener(this)
        } else if (code == 6005) {
            // The spinner is stopped before any filtering, so a failed or foreign reply still ends
            // the refresh.
            binding.refreshLayout.setRefreshing(false)
            val targetId = msg.targetId as Int
            if (sessionItem != null && targetId == sessionItem!!.mUid) {
                if (msg.success) {
                    val olderMessages: ArrayList<IMMessage> = msg.data as ArrayList<IMMessage>
                    earliestMessageId = msg.timestamp as Long
                    // When the list holds a user card message, older messages go in at index 1 so
                    // element 0 stays first.
                    if (IMMessage.isContainsUserCardMessage(mMessageList)) {
                        mMessageList.addAll(1, olderMessages)
                    } else {
                        mMessageList.addAll(0, olderMessages)
                    }
                    mAdapter.notifyDataSetChanged()
                    // Keeps the view near the rows the user was reading. For example, 20 older
                    // messages with visibleItemCount 8 scroll to 19 + 6 = 25.
                    binding.recyclerView.scrollToPosition(olderMessages.size - 1 + (visibleItemCount - 2))
                }
            }
        }
    }

    // Menu indices follow the order built in showMessageMenu: 0 copy, 1 delete, 2 delete all.
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (popupMenu != null) {
            popupMenu!!.dismiss()
        }
        val context: Context = HSingApplication.getContext()
        try {
            // longClickPosition may be stale if the list changed since the long press, which the
            // catch below absorbs.
            val message = mMessageList[longClickPosition]
            when (position) {
                0 -> {
                    val clipboard = context.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setText(message.body)
                    Toast.makeText(context, ResourceProvider.getInstance().getString(R.string.copied), Toast.LENGTH_SHORT).show()
                }

                1 -> {
                    IMMessageManager.getInstance(context).deleteMessage(message._id)
                    // The session summary is refreshed from storage after the message is removed
                    // there.
                    SessionManager2.getInstance(context).updateFromMessage(message.oppositeId)
                    var i = 0
                    val size = mMessageList.size
                    // Removes only the first entry with a matching _id, then refreshes the whole
                    // adapter.
                    while (i < size) {
                        if (mMessageList[i]._id == message._id) {
                            mMessageList.removeAt(i)
                            mAdapter.notifyDataSetChanged()
                            break
                        }
                        i++
                    }
                }

                2 -> {
                    IMMessageManager.getInstance(context).clearChat(message.oppositeId)
                    SessionManager2.getInstance(context).updateFromMessage(message.oppositeId)
                    // the first item of view type 45 is kept after clearing
                    var systemMessage: IMMessage? = null
                    // Clearing empties storage for the counterpart, but the on-screen list keeps
                    // the first view type 45 entry, if any.
                    for (msg in mMessageList) {
                        if (msg.mItemViewType == 45) {
                            systemMessage = msg
                            break
                        }
                    }
                    mMessageList.clear()
                    if (systemMessage != null) {
                        mMessageList.add(systemMessage)
                    }
                    mAdapter.notifyDataSetChanged()
                }
            }
        } catch (e: IndexOutOfBoundsException) {
            // the long-clicked position no longer exists
        }
    }

    override fun onViewAction(v: View?, position: Int) {}
    override fun onHeaderItemClick(v: View?, position: Int) {}
    override fun openUserSpaceIfReady(success: Boolean) {
        if (success) {
            // Opens the logged-in user's own space with a flag asking it to finish.
            val loginUid = HSingApplication.getContext().getUid()
            val intent = Intent(this, UserSpaceActivity::class.java)
            intent.putExtra("uid", loginUid)
            intent.putExtra("finish_activity", true)
            ActivityLauncher.start(this, intent)
        }
    }

    override fun onChatMessage(imMessage: IMMessage?) {
        if (isFinishing() || imMessage == null) {
            return
        }
        if (sessionItem != null) {
            val pid = imMessage.oppositeId
            val uid = sessionItem!!.mUid
            // Accepts only one-to-one messages from this session's uid whose type equals the
            // session type, and the unread count is reset for each one.
            if (pid == uid && !imMessage.isGroupChat && imMessage.type == sessionItem!!.mType) {
                lifecycleScope.launch(Dispatchers.Main) {
                    SessionManager2.getInstance(this@GameNotifyMsgActivity).setUnreadCount(sessionItem!!.mId, 0)
                }
                // The view type is set before the message reaches the adapter.
                imMessage.setItemViewType()
                // Wraps the message in a 6002 EventMessage and handles it here instead of posting
                // it to the EventBus.
                val eventMessage = EventBus.EventMessage(6002)
                eventMessage.targetId = imMessage.oppositeId
                eventMessage.data = imMessage
                lifecycleScope.launch {
                    handleNewMessage(eventMessage)
                }

            }
        }
    }

    // Runs on the lifecycle coroutine, which uses the main dispatcher here, so list and adapter
    // changes stay on the UI thread.
    private fun handleNewMessage(msg: EventBus.EventMessage?) {
        val message: IMMessage? = msg!!.data as IMMessage?
        if (MessageStatusHelper.get().shouldSetStatus(message)) {
            // Status 7 is applied only when MessageStatusHelper says so.
            message!!.status = 7
        }
        // chat types 1 and 2 get no time divider
        if (message!!.type != 1 && message.type != 2) {
            // Any type other than 1 or 2 may get a divider appended before the message itself.
            appendTimeDivider(message.timestamp)
        }
        appendMessage(message)
    }

    private fun appendMessage(message: IMMessage) {
        mMessageList.add(message)


        // Only the new last row is inserted, and the scroll choice depends on whether the message
        // was sent.
        mAdapter.notifyItemInserted(mMessageList.size - 1)
        scrollToBottom(message.isSent)
    }

    private fun appendTimeDivider(timeStamp: Long) {
        val size = mMessageList.size
        if (size > 0) {
            val last = mMessageList[size - 1]
            // The gap is 600000 ms. For example, with the last item at 1000000, a new stamp of
            // 1600000 adds a divider and 1599999 does not. The last item may itself be a divider.
            if (timeStamp - last.timestamp >= 10 * 60 * 1000) {
                val time = IMMessage()
                // view type 6 shows a time divider
                time.mItemViewType = 6
                time.body = DateUtils.formatTime(HSingApplication.getContext(), timeStamp)
                appendMessage(time)
            }
        } else {
            // An empty list always starts with a divider.
            val time = IMMessage()
            time.mItemViewType = 6
            time.body = DateUtils.formatTime(HSingApplication.getContext(), timeStamp)
            appendMessage(time)
        }
    }

    // Scrolls toward the newest item depending on how close the view already is to the bottom.
    fun scrollToBottom(isSent: Boolean) {
        visibleItemCount = mLayoutManager.getChildCount()
        totalItemCount = mLayoutManager.getItemCount()
        firstVisiblePosition = mLayoutManager.findFirstVisibleItemPosition()
        // Example with 8 visible rows and 25 total: first 10 gives 18 < 24, so a sent message
        // smooth-scrolls after the delay and a received one does not scroll. First 16 gives 24 >=
        // 24, so the view jumps to the end.
        if (isSent && (visibleItemCount + firstVisiblePosition < totalItemCount - 1) && !isScrolling) {
            lifecycleScope.launch {
                // The delay is followed by a size check, because the list can be emptied
                // meanwhile.
                delay(300)
                if (mMessageList.size > 0) {
                    binding.recyclerView.smoothScrollToPosition(mMessageList.size - 1)
                }
            }
        } else if ((visibleItemCount + firstVisiblePosition >= totalItemCount - 1) && !isScrolling) {
            binding.recyclerView.scrollToPosition(mMessageList.size - 1)
        }
    }

    override fun showMessageMenu(v: View?, position: Int) {
        // The menu is built once and reused, and only the position it acts on changes. The third
        // item alone passes 1 as its last argument.
        if (popupMenu == null) {
            val items = ArrayList<MenuDialogs.MenuItem>()
            items.add(MenuDialogs.MenuItem(ResourceProvider.getInstance().getString(R.string.copy), false, 0))
            items.add(MenuDialogs.MenuItem(ResourceProvider.getInstance().getString(R.string.delete), false, 0))
            items.add(MenuDialogs.MenuItem(ResourceProvider.getInstance().getString(R.string.delete_all), false, 1))
            popupMenu = MenuDialogs.create(this, items, this)
        }
        longClickPosition = position
        popupMenu!!.show()
    }

    override fun onItemPress(v: View?, position: Int) {}

    override fun onItemAction(v: View?, position: Int) {}

    override fun onItemSelected(v: View?, position: Int) {}

    override fun onItemRelease(v: View?, position: Int) {}

    override fun onItemHold(v: View?, position: Int) {}

    override fun initData() {}

    override fun onRefresh() {
        // With no page loaded yet there is no cursor, so the spinner is stopped at once.
        if (earliestMessageId <= 0) {
            binding.refreshLayout.isRefreshing = false
            return
        }
        if (sessionItem != null) {
            // The true flag asks for messages older than earliestMessageId, and the reply comes
            // back as 6005.
            ImMessageManager.loadHistory(6005, sessionItem!!.mUid, earliestMessageId, true)
        } else {
            binding.refreshLayout.isRefreshing = false
        }
    }

    override fun onChatCount(count: Int) {
    }

    override fun createContentView(): View? {
        // Returns the view inflated in onCreate, so it is valid only after that assignment.
        return binding.root
    }
}
