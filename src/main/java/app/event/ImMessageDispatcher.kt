/*
 * Routes instant-messaging traffic both ways. Outgoing chat messages first pass validation and a
 * per-contact stranger limit. They are then saved locally and handed to the native friend or group
 * layer, and any failed send is marked failed and queued for resend. Incoming JSON enters at
 * onIMMessage, which branches on "method" (message, connection state, text notice) and then on
 * message "type", so each payload is stored, turned into a session preview, posted as an EventBus
 * event or passed to listeners. The single shared instance from getInstance holds four listener
 * queues, maps from native send ids to local database ids, and a toast held back until it can be
 * shown. View work is posted to a main-looper Handler made on first need.
 */
package app.event

import JNI.pack.ChatGroupInterface
import JNI.pack.IMInterface
import JNI.pack.KMicJNI
import JNI.pack.ProtoInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.WindowManager
import app.cp.CpInfoManager
import app.dialog.ImToastDialog
import app.focus.FocusManager
import app.helper.ViewUtils
import app.popup.ImToastPopup
import app.popup.ImToastPopupAlt
import app.repository.ComposeRepository
import app.session.ClanMessageManager
import app.session.MessageDeduper
import app.session.MessageManager
import app.session.QuickSingRingManager
import app.util.ActivityLauncher
import app.util.Analytics
import app.util.FriendNameProvider
import app.util.GiftTrackingHelper
import app.util.ImMessageManager
import app.util.ImSender
import app.util.Logger
import app.util.NetworkState
import app.util.PingUploader
import app.util.PreferenceHelper
import app.util.PreferenceStore
import app.util.ResourceProvider
import app.util.ResponseCheckCache
import app.util.RoomManager
import app.util.StringFormatter
import app.util.UserManager
import app.util.ValidateManager
import app.util.WordFilter
import app.viewmodel.RiskControlPrompts
import com.google.gson.Gson
import com.hou.ev.R
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.activity.MainActivity
import com.quavovo.hsing.model.Announcement
import com.quavovo.hsing.model.BirthdayWishesReminder
import com.quavovo.hsing.model.ClanMsgItem
import com.quavovo.hsing.model.FragmentBean
import com.quavovo.hsing.model.FriendShipItem
import com.quavovo.hsing.model.IMMessage
import com.quavovo.hsing.model.ImToast
import com.quavovo.hsing.model.KRoomNewUserInviteInfo
import com.quavovo.hsing.model.Medal
import com.quavovo.hsing.model.MediaMessageBody
import com.quavovo.hsing.model.MessageItem
import com.quavovo.hsing.model.QuickSingRingMsg
import com.quavovo.hsing.model.QuickSingRingSession
import com.quavovo.hsing.model.ValidateData
import com.quavovo.hsing.model.antiharassment.ResponseCheckSendMsg
import com.quavovo.hsing.room.kroom.dialog.KRoomNewUserInviteDialog
import com.quavovo.hsing.ui.session.SessionManager
import com.quavovo.hsing.utils.KRoomHandler
import com.quavovo.hsing.views.ToastHelper
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.ConcurrentLinkedQueue
import org.json.JSONException
import org.json.JSONObject

/**
 * The private constructor leaves getInstance as the only way in, so every caller shares the same
 * listener queues, id maps and pending toast.
 */
class ImMessageDispatcher private constructor() {

    /**
     * Receives audio play-state changes through notifyChatStateChanged; concurrent queues let
     * listeners register or unregister while another thread iterates.
     */
    private val sessionListeners = ConcurrentLinkedQueue<AudioStateListener>()
    /**
     * Told of every message passed to notifyMessageListeners, and through onChatCount of
     * connection subtypes and setMessageState values.
     */
    private val chatListeners = ConcurrentLinkedQueue<ChatMessageListener>()
    /**
     * Iterated only by notifyTextListeners, which hands each listener the raw method-4 text
     * notice.
     */
    private val textListeners = ConcurrentLinkedQueue<TextCallback>()
    /**
     * Receives onNetworkChanged(null) when the chat link closes and a fresh NetworkState when
     * onIMMessage sees a connect.
     */
    private val connectionListeners = ConcurrentLinkedQueue<PushListener>()

    /**
     * Native friend-send id to local database id, filled by putSentMsgId and read by getSentMsgId;
     * stays null until the first put.
     */
    private var sentMsgIds: HashMap<Int, Long>? = null
    /**
     * Native group-send id to local database id, written by recordSentMsgId and kept apart from
     * sentMsgIds; created on first use.
     */
    private var sentIdMap: HashMap<Int, Long>? = null

    /**
     * Set whenever showImToast cannot show a toast right now, and cleared just before a show is
     * attempted; only this class writes it.
     */
    var pendingToast: com.quavovo.hsing.model.ImToast? = null
        private set

    /**
     * Created on first use by notifyMessageListeners or handleNewUserInvite; posting through it
     * moves dialog and popup work to the main thread.
     */
    private var mainHandler: Handler? = null
    /**
     * Receives the fragment beans built from type 140 messages.
     */
    private val settings = ComposeRepository.getInstance()

    companion object {
        private const val TAG = "IM消息"

        private var instance: ImMessageDispatcher? = null

        // Double-checked creation: the outer check skips the lock once the instance exists, and
        // the inner check stops two threads that race on the first call from each building one.
        @JvmStatic
        fun getInstance(): ImMessageDispatcher {
            if (instance == null) {
                synchronized(ImMessageDispatcher::class.java) {
                    if (instance == null) {
                        instance = ImMessageDispatcher()
                    }
                }
            }
            return instance!!
        }

        /**
         * 当进房拉邀的用户时, 显示弹窗
         */
        private fun showNewUserInviteDialog(info: KRoomNewUserInviteInfo, imm: IMMessage) {
            val activity = ActivityLauncher.getTopActivity()
            // The dialog is shown only when the main activity is on top, using its fragment
            // manager; otherwise the raw info string of the message is stored in preferences
            // instead of being shown.
            if (ActivityLauncher.isMainActivityOnTop()) {
                if (activity != null) {
                    val dialog = KRoomNewUserInviteDialog()
                    val bundle = Bundle()
                    // The invite info travels as a serializable argument so the dialog reads it
                    // from its arguments bundle.
                    bundle.putSerializable("info", info)
                    dialog.arguments = bundle
                    dialog.show((activity as MainActivity).supportFragmentManager, "KRoomNewUserInviteDialog")
                }
            } else {
                PreferenceHelper.getInstance().saveNewUserInviteInfo(imm.info)
            }
        }

        // Runs from a posted runnable with force false, so a toast that arrives while the user
        // holds the mic is held in pendingToast rather than shown.
        private fun showToastMessage(dispatcher: ImMessageDispatcher, message: IMMessage) {
            dispatcher.showImToast(message.toast, false)
        }
    }

    /**
     * Every chat listener is told first. After that, a message carrying a toast has showImToast
     * posted to the main thread. The message must not be null, because its toast is read after the
     * listeners run.
     */
    fun notifyMessageListeners(imMessage: IMMessage?) {
        for (listener in chatListeners) {
            listener?.onChatMessage(imMessage)
        }
        if (mainHandler == null) {
            mainHandler = Handler(Looper.getMainLooper())
        }
        // Only messages with a toast touch the handler; the toast is shown later on the main
        // looper, not within this call.
        if (imMessage!!.toast != null) {
            mainHandler?.post { showToastMessage(this, imMessage) }
        }
    }

    fun handleChatClose() {
        // The connected flag is cleared first, so any sendMessageToServer call after this takes
        // the offline path with relogin and pending queue.
        HSingApplication.getContext().setImConnected(false)
        // With loginState 1 the close is logged as a broken link and a relogin is scheduled when
        // ProtoInterface is available; any other value is logged as a logout and nothing is
        // retried.
        if (HSingApplication.getContext().loginState == 1) {
            Logger.info(TAG, "chat close, link broken.")
            val pi = ProtoInterface.getInstance()
            if (pi != null) {
                Logger.info(TAG, "ready to relogin.")
                pi.scheduleRelogin()
            }
        } else {
            Logger.info(TAG, "chat close, logout.")
        }
        for (listener in connectionListeners) {
            listener.onNetworkChanged(null)
        }
    }

    /**
     * Passes the value to each chat listener's onChatCount; used by setMessageState and after
     * connection subtypes 1 and 0.
     */
    private fun notifyMethodChanged(method: Int) {
        for (listener in chatListeners) {
            listener?.onChatCount(method)
        }
    }

    // ================= 消息发送 ================= //

    fun sendMessageToServer(message: IMMessage?, info_json: JSONObject?, bver_check: Boolean, not_highlight: Boolean) {
        // With bver_check, a required "chat" validation takes over: the message and its info go to
        // ValidateManager, and nothing is saved, sent or notified here.
        if (bver_check) {
            if (ValidateManager.getInstance().needValidate("chat")) {
                ValidateManager.getInstance().startValidate("chat", ValidateData.ValidateChat(message, info_json))
                return
            }
        }

        // Per-contact limit from the response cache. Status 1 always rejects with the server's
        // reason. Status 2 counts down remain: 3 becomes 2 and the send goes on, while 0 rejects
        // with the stranger limit text. A negative remain, which handleIncomingMessage sets to -1
        // after the contact writes, passes untouched. Any other status sends normally.
        val item: ResponseCheckSendMsg? = ResponseCheckCache.Store.map[message!!.oppositeId]
        if (item != null) {
            val status = item.getLimit_status()
            if (status == 1) {
                // A rejected message gets status 6, listeners are told, and markSendFailed with
                // true saves it as a new row, since it was never saved before.
                message.status = 6
                notifyMessageListeners(message)
                markSendFailed(message, true)
                ToastHelper.show(HSingApplication.getContext(), item.getLimit_reason())
                return
            } else if (status == 2) {
                val remain = item.getRemain()
                if (remain == 0) {
                    message.status = 6
                    notifyMessageListeners(message)
                    markSendFailed(message, true)
                    ToastHelper.show(HSingApplication.getContext(), HSingApplication.getStringById(R.string.stranger_msg_limit))
                    return
                } else if (remain > 0) {
                    item.setRemain(remain - 1)
                }
            }
        }

        try {
            // The sender's display name is added to the outgoing info; a JSON error is only logged
            // and the send continues.
            if (info_json != null) {
                info_json.put("name", message.speakerName)
            }
        } catch (e: JSONException) {
            Logger.log(TAG, "send im message , body jon package error$message")
        }

        // Stays 0 on the offline path, where no row is saved before the failure handling.
        var msgId: Long = 0
        if (HSingApplication.getContext().isImConnected()) {
            // Saving before the native call gives the message a database id, so a failed send can
            // later update that row by _id.
            msgId = ImMessageManager(HSingApplication.getContext()).saveMessage(message, true, not_highlight)
            message._id = msgId
            if (message.isGroupChat) {
                Logger.info(TAG, "send group text")
                Logger.log(TAG, "---------alex----------$message")
                // Group sends always use type 35, whatever message.type is, and record the
                // returned id in sentIdMap.
                val sentid = ChatGroupInterface.speekInGroup(message.groupId, 35, message.body, info_json.toString())
                Logger.log(TAG, "group send $message, sentid=$sentid")
                recordSentMsgId(sentid, msgId)
                // For groups only exactly -1 counts as failure, while friend sends below treat any
                // id of 0 or less as failure.
                if (sentid.toLong() == -1L) {
                    markSendFailed(message, false)
                }
            } else {
                Logger.info(TAG, "send friend text")
                val sentid = IMInterface.sendChatMessage(message.oppositeId, message.type, message.body, info_json.toString())
                Logger.log(TAG, "send $message, sentid=$sentid")
                // The id mapping is stored before the result is checked, so even a failed id of 0
                // or less gets an entry.
                putSentMsgId(sentid, message._id)
                // A failed friend send updates the saved row to status 6, reports a send failure,
                // and is queued in ImSender; onIMMessage calls resendPending on the next connect.
                if (sentid <= 0) {
                    markSendFailed(message, false)

                    Analytics.report(ResourceProvider.getInstance().getString(R.string.send_fail) + "-101")
                    ImSender.getInstance().addPending(message, info_json.toString())
                }
            }
        } else {
            Logger.log(TAG, "link broken, no send.")
            // With no link, a relogin is requested and markSendFailed with true saves the whole
            // message, because no row exists yet; it is then queued for resend.
            ProtoInterface.getInstance().tryRelogin()
            markSendFailed(message, true)
            Analytics.report(ResourceProvider.getInstance().getString(R.string.send_fail) + "-101")
            ImSender.getInstance().addPending(message, info_json.toString())
        }
        // Reached by every path that does not return early, so listeners always see the message
        // with its final status.
        notifyMessageListeners(message)
    }

    /**
     * Status 6 is always set on the object. The flag picks the storage action: true saves the full
     * message as sent (for messages never saved), false only updates the status of the existing
     * row by _id.
     */
    private fun markSendFailed(message: IMMessage, not_highlight: Boolean) {
        val manager = ImMessageManager(HSingApplication.getContext())
        message.status = 6
        if (not_highlight) {
            manager.saveMessage(message, true, false)
        } else {
            manager.updateStatus(message._id, 6)
        }
    }

    /**
     * Reports the send, tracks it with editInfo, then builds with imstatus -1 so buildIMMessage
     * picks the default status, and sends with the validation check on.
     */
    fun sendMessageInternal(speakerId: Int, chatType: Int, oppositeId: Int, type: Int, body: String?, imageSize: Long, sendSongName: String?, oppositeName: String?, extra: JSONObject, editInfo: String?) {
        Logger.debug("IMMessageDbHelper", "body:$body")
        Logger.debug("IMMessageDbHelper", "info:$extra")

        Analytics.report(ResourceProvider.getInstance().getString(R.string.send))
        GiftTrackingHelper.instance.trackSend(oppositeId.toString(), type.toString(), editInfo)
        val message = buildIMMessage(speakerId, chatType, oppositeId, type, body, imageSize, sendSongName, oppositeName, extra, -1)
        sendMessageToServer(message, extra, true, false)
    }

    fun sendMessage(speakerId: Int, chatType: Int, oppositeId: Int, type: Int, body: String?, imageSize: Long, sendSongName: String?, oppositeName: String?, info: JSONObject) {
        // The same flow as sendMessageInternal with no edit info.
        sendMessageInternal(speakerId, chatType, oppositeId, type, body, imageSize, sendSongName, oppositeName, info, null)
    }

    fun sendCpRequest(oppositeId: Int, reason: String?, sendSongName: String?, oppositeName: String?, info: JSONObject, cpInfo: Int, section: Int, day: Int) {
        // Builds a type 117 message with speaker and chat type 0, so its status starts at 7. The
        // CPInfo string then replaces the info. This path skips validation and the stranger limit
        // and goes to persistMessage, which saves only while connected and notifies listeners.
        Analytics.report(ResourceProvider.getInstance().getString(R.string.send))
        GiftTrackingHelper.instance.trackSend(oppositeId.toString(), 117.toString(), null)

        // buildIMMessage is declared nullable, though every path in it returns a message.
        val message = buildIMMessage(0, 0, oppositeId, 117, reason, 0L, sendSongName, oppositeName, info, -1)!!
        message.mItemViewType = 117
        message.body = reason
        val cpinfo = IMMessage.CPInfo(0, cpInfo, section, day, 0)
        message.info = cpinfo.toString()

        // If the CPInfo string does not parse as JSON, the exception is swallowed and
        // persistMessage is never reached.
        try {
            persistMessage(message, JSONObject(cpinfo.toString()), true, false)
        } catch (e: JSONException) {
        }
    }

    /**
     * 构建发送到数据库消息
     */
    fun buildIMMessage(speakerId: Int, chatType: Int, oppositeId: Int, msgType: Int, body: String?, imageSize: Long, sendSongName: String?, oppositeName: String?, info_json: JSONObject, imstatus: Int): IMMessage? {
        // One timestamp is taken per build and passed to buildMessage.
        val ts = System.currentTimeMillis()
        val manager = ImMessageManager(HSingApplication.getContext())
        val message: IMMessage
        // Default status when imstatus is -1: 6 for a nonzero chatType, 7 for chatType 0. Any
        // other imstatus is used as given, so chatType 0 with -1 gives 7, and chatType 1 with 3
        // gives 3.
        if (chatType != 0) {
            val status = if (imstatus == -1) 6 else imstatus
            message = manager.buildMessage(chatType, oppositeId, HSingApplication.getContext().getUid(), status, msgType, body, imageSize, ts, sendSongName)
        } else {
            val status = if (imstatus == -1) 7 else imstatus
            message = manager.buildMessage(chatType, oppositeId, HSingApplication.getContext().getUid(), status, msgType, body, imageSize, ts, sendSongName)
        }
        // Own uid goes into SentMsgId, the message counts as read, and the info JSON is kept as
        // text; a missing emoji_id gives 0.
        message.SentMsgId = HSingApplication.getContext().getUid()
        message.read = 1
        message.info = info_json.toString()
        message.emojiId = info_json.optInt("emoji_id")
        message.oppositeName = oppositeName
        return message
    }

    /**
     * Returns 0 when the map has not been created or the id is unknown, so callers must treat 0 as
     * not found.
     */
    fun getSentMsgId(id: Int): Long {
        var ret: Long = 0
        if (sentMsgIds != null) {
            val item = sentMsgIds!![id]
            if (item != null) {
                ret = item
            }
        }
        return ret
    }

    /**
     * A repeated native id overwrites the earlier database id.
     */
    fun putSentMsgId(sentid: Int, imdbid: Long) {
        if (sentMsgIds == null) {
            sentMsgIds = HashMap()
        }
        sentMsgIds?.put(sentid, imdbid)
    }

    /**
     * Does nothing when no id has ever been stored.
     */
    fun removeSentMsgId(sentid: Int) {
        if (sentMsgIds != null) {
            sentMsgIds!!.remove(sentid)
        }
    }

    /**
     * Used only for group sends, whose ids stay separate from the friend-send map.
     */
    private fun recordSentMsgId(sentid: Int, imdbid: Long) {
        if (sentIdMap == null) {
            sentIdMap = HashMap()
        }
        sentIdMap!![sentid] = imdbid
    }

    // send badge.
    private fun sendAchieveBadge(achieveBadgeId: Int) {
        // Called from handleMedal after the medal event has been posted.
        val params = HashMap<String, Any>()
        params["achieveBadgeID"] = achieveBadgeId
        Analytics.reportEvent("achieveBadgeIM_send", params)
    }

    /**
     * Checks run in order: mic, activity, foreground. Any check that fails leaves the toast in
     * pendingToast. force bypasses only the mic check.
     */
    fun showImToast(toast: com.quavovo.hsing.model.ImToast?, force: Boolean) {
        if (toast == null) {
            return
        }
        if (KRoomHandler.getInstance().hasCurrentRoom()) {
            // Inside a room, holding the mic oneself defers the toast unless force is set.
            val mine = KMicJNI.getCurrentMic()
            if (!force && mine != null && mine.isMyMic()) {
                pendingToast = toast
                return
            }
        }

        val activity = ActivityLauncher.getTopActivity()
        // With no top activity, or one that is finishing, nothing is shown and the toast waits.
        if (activity == null || activity.isFinishing) {
            pendingToast = toast
            return
        }
        if (HSingApplication.getContext().isForeground()) {

            // Cleared before showing; if the window cannot take the view, the catch below restores
            // it.
            pendingToast = null
            try {
                // Type 0 shows a dialog with the number as text and the title. Other types show a
                // centred popup, ImToastPopup when lv_type is 0 and ImToastPopupAlt for any other
                // lv_type.
                if (toast.getType() == 0) {
                    ImToastDialog(activity).showToast(toast.getNum().toString(), toast.getTitle())
                } else if (toast.getLv_type() == 0) {
                    val popup = ImToastPopup(activity)
                    popup.setData(toast.getNum(), toast.getFrom(), toast.getTo())
                    popup.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
                } else {
                    val popup = ImToastPopupAlt(activity)
                    popup.setData(toast.getNum(), toast.getFrom(), toast.getTo())
                    popup.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
                }
            } catch (e: WindowManager.BadTokenException) {
                pendingToast = toast
            }

        } else {
            pendingToast = toast
        }

    }

    /**
     * A null listener is ignored. Removing before adding means a second registration moves the
     * listener to the end instead of adding it twice.
     */
    fun registerSessionListener(listener: AudioStateListener?) {
        if (listener == null) {
            return
        }
        sessionListeners.remove(listener)
        sessionListeners.add(listener)
    }

    fun unregisterSessionListener(listener: AudioStateListener) {
        sessionListeners.remove(listener)
    }

    /**
     * Same rules as registerSessionListener: null is ignored and duplicates are moved, not added.
     */
    fun registerChatListener(listener: ChatMessageListener?) {
        if (listener == null) {
            return
        }
        chatListeners.remove(listener)
        chatListeners.add(listener)
    }

    fun unregisterChatListener(listener: ChatMessageListener) {
        chatListeners.remove(listener)
    }

    /**
     * Each session listener receives the sender flag, database id and play state unchanged.
     */
    fun notifyChatStateChanged(sender: Boolean, imdbId: Long, playState: Int) {
        if (sessionListeners == null) {
            return
        }

        for (listener in sessionListeners) {
            listener.onAudioState(sender, imdbId, playState)
        }
    }

    /** The chat count (unread state) that the chat listeners were last told. */
    var messageState: Int = 0
        private set

    /** Records the chat count; with notify, the chat listeners are told it. */
    fun setMessageState(state: Int, notify: Boolean) {
        // Stored whether or not the listeners are told.
        messageState = state
        if (notify) {
            notifyMethodChanged(state)
        }
    }

    /** A notification to a user (a system message of the type, its title as the action, its content as the extra). */
    fun sendNotification(toUid: Int, type: Int, title: String?, content: String?): Int {
        return sendSystemMessage(toUid, type, title, content)
    }

    fun sendSystemMessage(oppo_id: Int, imType: Int, action: String?, extra: String?): Int {
        // extra is parsed as JSON, and "_is_sys_msg" is set to 1 only when that key is absent, so
        // an existing value is kept; an extra of {"a":2} is sent with both keys. Text that fails
        // to parse as JSON is sent unchanged.
        var extra = extra
        try {
            val extra_obj = JSONObject(extra)
            if (!extra_obj.has("_is_sys_msg")) {
                extra_obj.put("_is_sys_msg", 1)
            }
            extra = extra_obj.toString()
        } catch (e: JSONException) {
        }

        val state = IMInterface.sendSystemMessage(oppo_id, imType, action, extra)
        // A native result of 0 or less triggers a relogin and is still returned to the caller.
        if (state <= 0) {
            ProtoInterface.getInstance().tryRelogin()
        }
        return state
    }

    /**
     * Method 2 carries messages, 1 connection state, 4 text notices, and 3 is accepted and
     * ignored. Other methods throw a RuntimeException, which the JSONException catch does not
     * stop. Any JSONException ends processing silently.
     */
    fun onIMMessage(jsonObj: JSONObject) {
        Logger.info(TAG, "===============$jsonObj")

        var method = 0
        var subtype = 0
        var message_id: Long = 0
        var isOnline = false

        try {
            method = jsonObj.getInt("method")
            when (method) {
                2 -> {

                    // Method 2 payloads without a "type" are dropped before deduplication.
                    if (!jsonObj.has("type")) {
                        return
                    }
                    // A missing msgId gives 0 and a missing sub_type gives 0. Sub types 0 and 2
                    // count as online, so sub_type 1 is offline and is recorded with flag 1.
                    message_id = jsonObj.optLong("msgId")
                    subtype = if (jsonObj.has("sub_type")) jsonObj.getInt("sub_type") else 0
                    isOnline = (subtype == 0 || subtype == 2)

                    // Duplicates are dropped before any handler runs. A new id is recorded against
                    // the own uid before parsing, so a payload that later fails to parse still
                    // counts as seen.
                    if (MessageDeduper.getInstance(HSingApplication.getContext()).isDuplicate(message_id, ViewUtils.getTimestamp())) {
                        return
                    }
                    MessageDeduper.getInstance(HSingApplication.getContext()).record(HSingApplication.getContext().getUid(), message_id, if (isOnline) 0 else 1)

                    val mtype = jsonObj.getInt("type")
                    val msgManager = ImMessageManager(HSingApplication.getContext())
                    // For types 103 and 133, an info subtype of "focus" raises the focus notice
                    // before normal notice handling; parse errors here are ignored.
                    if (mtype == 103 || mtype == 133) {
                        try {
                            val info_string = jsonObj.optString("info")
                            val info_json = JSONObject(info_string)
                            val focusSubtype = info_json.optString("subtype")
                            if ("focus" == focusSubtype) {
                                FocusManager.getInstance().setFocusNotice(true)
                            }
                        } catch (e: Exception) {
                        }
                    }
                    // Each listed type goes to its own handler and skips the generic path below;
                    // any other type is parsed as a chat message.
                    when (mtype) {
                        // notice-style messages
                        96, 97, 101, 102, 103, 106, 131, 132, 133, 134, 137 -> handleNoticeMessage(jsonObj, isOnline)
                        94 -> handleClanMessage(jsonObj, isOnline)
                        95 -> handleAnnouncement(jsonObj, isOnline)
                        116 -> handleQuickSingRing(jsonObj, isOnline)
                        136 -> handleBirthdayReminder(jsonObj, isOnline)
                        139 -> handleNewUserInvite(msgManager, jsonObj)
                        140 -> handleFragmentMessage(jsonObj)
                        141 -> handleMedal(jsonObj)
                        142 -> handleStatFrom(jsonObj)
                        143 -> handleSessionRefresh(jsonObj)
                        144 -> saveCheckTimeAward(jsonObj)
                        146 -> handleImageUrls(jsonObj, true)
                        147 -> handleImageUrls(jsonObj, false)
                        else -> {

                            Logger.info(TAG, "chat immessage $jsonObj")
                            // An unparseable message is dropped. A parsed one is marked with read
                            // 2 and status 2, its online flag and the server msgId, then goes to
                            // handleIncomingMessage.
                            val message = msgManager.parseMessage(jsonObj)
                            if (message == null) {
                                return
                            }
                            message.read = 2
                            message.status = 2
                            message.isOnLine = isOnline
                            message.msgId = message_id

                            handleIncomingMessage(message)
                        }
                    }
                }

                1 -> {
                    // sub_type is required here; if it is missing, getInt throws and the whole
                    // frame is skipped silently.
                    subtype = jsonObj.getInt("sub_type")
                    when (subtype) {
                        1 -> {
                            // The connected flag is set first, so sendMessageToServer calls made
                            // after this take the connected path. Then the own nick is sent as
                            // {"name": nick}, connection listeners get a new NetworkState, and
                            // pending messages are resent.
                            HSingApplication.getContext().setImConnected(true)
                            val jsonObject = JSONObject()
                            jsonObject.put("name", UserManager.getInstance().getUser().nick)
                            IMInterface.setMyName(jsonObject.toString())
                            for (listener in connectionListeners) {
                                listener.onNetworkChanged(NetworkState())
                            }
                            ImSender.getInstance().resendPending()

                        }

                        0 -> handleChatClose()
                        else -> throw RuntimeException("subtype is not defined")
                    }
                    // Runs after both subtype 1 and subtype 0, passing the subtype to onChatCount.
                    notifyMethodChanged(subtype)
                }

                // "conntent" holds a JSON string; only an inner type of 202 is acted on, and it is
                // passed on whole.
                4 -> if (jsonObj.has("conntent")) {
                    val jsonobject = jsonObj.getString("conntent")
                    val conntentobject = JSONObject(jsonobject)
                    if (conntentobject.has("type")) {
                        val nType = conntentobject.getInt("type")
                        if (nType == 202) {
                            handleTextNotice(jsonObj)
                        }
                    }
                }

                3 -> {
                }
                else -> throw RuntimeException("xx")
            }
        } catch (e: JSONException) {
        }
    }

    private fun handleIncomingMessage(message: IMMessage) {
        // Messages from a blocked contact are dropped before anything is saved or shown.
        if (RoomManager.getInstance().isBlocked(message.oppositeId)) {
            return
        }

        // A reply from the contact sets any cached remain to -1, so sendMessageToServer's status 2
        // branch no longer counts down or blocks on remain for them.
        val map = ResponseCheckCache.Store.map
        if (map[message.oppositeId] != null) {
            map[message.oppositeId]?.setRemain(-1)
        }

        if (message.type == 63) {
            PreferenceHelper.getInstance().putBoolean("key_avatar_my_closet_new_first", false)
        }

        if (message.type == 129) {
            // Only friendId, operate and selfId are taken from the FriendShipItem components.
            // Operate 0, 1 and 2 replace the body with a formatted tip naming the friend; other
            // values keep the server body.
            val (friendId, operate, _, _, _, _, _, _, selfId) = Gson().fromJson(message.info, FriendShipItem::class.java)
            when (operate) {
                0 -> message.body = StringFormatter.format(HSingApplication.getStringById(R.string.friend_im_del_tips), FriendNameProvider.instance.getName(friendId))
                1 -> message.body = StringFormatter.format(HSingApplication.getStringById(R.string.friend_im_build_tips), FriendNameProvider.instance.getName(friendId))
                // Operate 2 uses the "you" wording when selfId equals the own uid.
                2 -> if (selfId == HSingApplication.getContext().getUid()) {
                    message.body = StringFormatter.format(HSingApplication.getStringById(R.string.friend_im_del_request_tips_you), FriendNameProvider.instance.getName(friendId))
                } else {
                    message.body = StringFormatter.format(HSingApplication.getStringById(R.string.friend_im_del_request_tips), FriendNameProvider.instance.getName(friendId))
                }
            }
        }

        // Media types 107 and 108 have their info rebuilt with a null path, so the stored info
        // carries no local file path.
        if (message.type == 108 || message.type == 107) {
            val item = MediaMessageBody()
            item.parse(message.info)
            item.setPath(null)
            message.info = item.toJson(false)
        }

        // For type 117, oper 1 asks for a popup and replaces the body with the request tip. The
        // CPInfo is stored under the contact id as a string. A popup posts event 6007, oper 2
        // posts 6009, and other opers post nothing.
        if (message.type == 117) {
            val cpInfo = Gson().fromJson(message.info, IMMessage.CPInfo::class.java)
            UserManager.getInstance().getUser()
            if (cpInfo != null) {
                cpInfo.msgType = message.type
                if (cpInfo.oper == 1) {
                    cpInfo.needPopupDialog = true
                    message.body = ResourceProvider.getInstance().getString(R.string.im_cp_req_tip)
                } else {
                    cpInfo.needPopupDialog = false
                }
                CpInfoManager.getInstance().put(message.oppositeId.toString(), cpInfo)
                if (cpInfo.needPopupDialog) {
                    val msg = EventBus.EventMessage(6007)
                    msg.speakerId = message.speakerId
                    EventBus.getInstance().post(msg)
                } else if (cpInfo.oper == 2) {
                    val msg = EventBus.EventMessage(6009)
                    msg.speakerId = message.speakerId
                    EventBus.getInstance().post(msg)
                }
            }
        } else if (message.type == 118) {
            // For type 118, oper 1 posts event 6008; the body is left as received and other opers
            // post no event.
            val cpInfo = Gson().fromJson(message.info, IMMessage.CPInfo::class.java)
            UserManager.getInstance().getUser()
            if (cpInfo != null) {
                cpInfo.msgType = message.type
                if (cpInfo.oper == 1) {
                    cpInfo.needPopupDialog = true
                } else {
                    cpInfo.needPopupDialog = false
                }
                CpInfoManager.getInstance().put(message.oppositeId.toString(), cpInfo)
                if (cpInfo.needPopupDialog) {
                    val msg = EventBus.EventMessage(6008)
                    msg.speakerId = message.speakerId
                    EventBus.getInstance().post(msg)
                }
            }
        }

        // Saved as not sent, then listeners are told, which also posts any toast the message
        // carries.
        ImMessageManager(HSingApplication.getContext()).saveMessage(message, false, false)
        notifyMessageListeners(message)

        // Received type 35 text is checked for risk words. On a match a local tip with type 1 and
        // view type 44 is saved and shown after the original. Inside this branch isSent is false,
        // so the tip gets status 1 and is saved as not sent.
        if (message.type == 35 && !message.isSent) {
            val instance = WordFilter.getInstance()
            if (instance.containsRiskWord(message.body, message.oppositeId)) {
                val riskTipsMsg = IMMessage()
                riskTipsMsg.type = 1
                riskTipsMsg.body = HSingApplication.getStringById(R.string.msg_risk_tip)
                riskTipsMsg.oppositeId = message.oppositeId
                riskTipsMsg.read = 1
                riskTipsMsg.oppositeName = message.speakerName
                riskTipsMsg.speakerName = riskTipsMsg.oppositeName
                riskTipsMsg.timestamp = System.currentTimeMillis()
                riskTipsMsg.mItemViewType = 44
                riskTipsMsg.status = if (message.isSent) 3 else 1
                ImMessageManager(HSingApplication.getContext()).saveMessage(riskTipsMsg, message.isSent, false)
                notifyMessageListeners(riskTipsMsg)
            }
        }
    }

    private fun saveCheckTimeAward(json: JSONObject) {
        try {
            // next_time is in seconds and is stored in milliseconds, so 120 becomes 120000.
            // Missing info fails to parse and is ignored, while a missing next_time stores 0.
            val nextCheckTime = JSONObject(json.optString("info")).optLong("next_time")
            PreferenceHelper.getInstance().putLong("key_check_time_award", nextCheckTime * 1000)
        } catch (e: Exception) {
        }

    }

    private fun handleImageUrls(json: JSONObject, isChatImg: Boolean) {
        try {
            val info = JSONObject(json.optString("info"))
            // Type 146 pings with submitPingsAndWait and 147 with submitPings. A missing "sn" is 0 and
            // missing "urls" still pings with an empty list.
            val serviceImageSN = info.optInt("sn")
            val jsonArray = info.optJSONArray("urls")
            val urls = ArrayList<String>()
            if (jsonArray != null) {
                val len = jsonArray.length()
                // An empty array skips the loop, so pings go out with an empty list.
                for (i in 0..len - 1) {
                    urls.add(jsonArray.optString(i))
                }
            }
            if (isChatImg) {
                PingUploader.runner.submitPingsAndWait(serviceImageSN, urls)
            } else {
                PingUploader.runner.submitPings(serviceImageSN, urls)
            }

        } catch (e: Exception) {
        }

    }

    private fun handleStatFrom(json: JSONObject) {
        try {
            // A missing "from" passes 0 to the risk prompter; info that fails to parse shows
            // nothing.
            val from = JSONObject(json.optString("info")).optInt("from")
            RiskControlPrompts.prompter.showRiskPrompt(from)
        } catch (e: Exception) {
        }

    }

    private fun persistMessage(msg: IMMessage?, itemObj: JSONObject, send: Boolean, isOnLine: Boolean) {
        try {
            // The name goes into the info object; msg must not be null, because it is dereferenced
            // here.
            itemObj.put("name", msg!!.speakerName)
        } catch (e: JSONException) {
            Logger.log(TAG, "send im message , body jon package error$msg")
        }

        // The message is saved and given its database id only while connected, but listeners are
        // told either way.
        if (HSingApplication.getContext().isImConnected()) {
            val msgManager = ImMessageManager(HSingApplication.getContext())
            val id = msgManager.saveMessage(msg!!, true, isOnLine)
            msg._id = id

        }
        notifyMessageListeners(msg)
    }

    private fun handleSessionRefresh(json: JSONObject) {
        FocusManager.getInstance().setSessionRefresh(true)
    }

    private fun handleMedal(json: JSONObject) {
        try {
            // The message body becomes the medal's reach text and achievement_type is copied from
            // info. Any exception stops the handler before the 10668 event or the analytics
            // report.
            val info = JSONObject(json.optString("info"))
            val msg = json.optString("body")
            val medal = Medal.parseToMedalByIM(info)
            medal.reachDesc = msg
            medal.achievementType = info.optInt("achievement_type")

            val smsg = EventBus.EventMessage(10668)
            smsg.result = medal
            EventBus.getInstance().post(smsg)
            sendAchieveBadge(medal.mId)
        } catch (e: Exception) {
        }

    }

    private fun handleFragmentMessage(json: JSONObject) {
        // addFragment always receives a bean, since parseFragmentBean falls back to a default one.
        val fragmentBean = parseFragmentBean(json)
        settings.addFragment(fragmentBean)
    }

    private fun parseFragmentBean(json: JSONObject): FragmentBean {
        var fragmentBean = FragmentBean()
        try {
            val info = JSONObject(json.optString("info"))
            val id = info.optInt("fragment_id")
            val name = info.optString("fragment_name")
            val cover = info.optString("cover")
            val amount = info.optInt("amount")
            // Missing fields give 0 or an empty string. Info that fails to parse leaves the
            // default bean, because the copy is never reached.
            fragmentBean = fragmentBean.copy(id, amount, name, cover)
        } catch (e: Exception) {
        }

        return fragmentBean
    }

    private fun handleNewUserInvite(manager: ImMessageManager, json: JSONObject) {
        // Parsed with the shared manager; a null parse or null invite info shows nothing. The
        // message itself is not saved here.
        val imm = manager.parseMessage(json) ?: return
        val info = Gson().fromJson(imm.info, KRoomNewUserInviteInfo::class.java)
        if (info != null) {
            if (mainHandler == null) {
                mainHandler = Handler(Looper.getMainLooper())
            }
            // The dialog is posted to the main looper, because this may run on the thread that
            // delivered the IM frame.
            mainHandler?.post { showNewUserInviteDialog(info, imm) }
        }
    }

    private fun handleClanMessage(json: JSONObject, isOnline: Boolean) {
        // The clan item is stored first, then its session preview is updated with the item's uid,
        // time and body.
        val item = ClanMsgItem.parseFromJson(json)
        ClanMessageManager.getInstance(HSingApplication.getContext()).save(item)
        SessionManager.getInstance(HSingApplication.getContext()).updateSession(item.mType, item.mName, item.mUid, item.mTime, item.mBody, 0, isOnline, 0)
    }

    private fun handleQuickSingRing(json: JSONObject, isOnline: Boolean) {
        // The session preview is updated before the info is parsed, so a failed parse still leaves
        // the session updated and only logs.
        val session = QuickSingRingSession.parseFromJson(json)
        SessionManager.getInstance(HSingApplication.getContext()).updateSession(session.mType, session.mName, 0, session.mTime, session.mBody, 0, isOnline, session.mUnread)

        try {
            val qsmsg = QuickSingRingMsg.parseFromStr(json.getString("info"), session.mBody)
            val manager = QuickSingRingManager.getInstance(HSingApplication.getContext())
            manager.save(qsmsg)
            // Category 2 messages set the "has_judger_mgs" preference.
            if (qsmsg.category == 2) {
                PreferenceStore.getInstance().putBoolean("has_judger_mgs", true)
            }
        } catch (e: Exception) {
            Logger.info(TAG, "onQuickSingRingCome $json")
        }

    }

    private fun handleAnnouncement(json: JSONObject, isOnline: Boolean) {
        // Only the session preview is updated; the dispatcher stores nothing else for
        // announcements.
        val announcement = Announcement.parseFromJson(json)
        val sessionManager = SessionManager.getInstance(HSingApplication.getContext())
        sessionManager.updateSession(announcement.mType, announcement.mName, 0, announcement.mTime, announcement.mBody, 0, isOnline, announcement.mUnread)
    }

    private fun handleBirthdayReminder(json: JSONObject, isOnline: Boolean) {
        val reminder = BirthdayWishesReminder.parseFromJson(json)
        val sessionManager = SessionManager.getInstance(HSingApplication.getContext())
        // Uses the variant that also takes the reminder's ignore count.
        sessionManager.updateSessionWithIgnore(reminder.mType, reminder.mName, 0, reminder.mTime, reminder.mBody, 0, isOnline, reminder.mUnread, reminder.mIgnoreCount)
    }

    private fun handleNoticeMessage(json: JSONObject, isOnline: Boolean) {
        // The notice is stored, then its session preview is updated.
        val item = MessageItem.parseNoticeItemFromJson(json)
        MessageManager.getInstance(HSingApplication.getContext()).save(item)
        // Subtype 1033 appends the song name to the preview text, formatted with Locale.US;
        // subtype 1032 also makes RoomManager refresh with 3.
        if (item.mSubType == 1033) {
            SessionManager.getInstance(HSingApplication.getContext()).updateSession(item.mType, item.mName, item.mUid, item.mTime, item.mBody + String.format(Locale.US, HSingApplication.getStringById(R.string.quotes_s), item.mSong), 0, isOnline, 0)
        } else {
            SessionManager.getInstance(HSingApplication.getContext()).updateSession(item.mType, item.mName, item.mUid, item.mTime, item.mBody, 0, isOnline, 0)
        }
        if (item.mSubType == 1032) {
            RoomManager.getInstance().refresh(3)
        }
    }

    private fun handleTextNotice(json: JSONObject) {
        try {
            // The whole "conntent" string, still JSON text, goes to the listeners; a JSONException
            // drops it.
            val text = json.getString("conntent")
            notifyTextListeners(text)
        } catch (e: JSONException) {
        }

    }

    private fun notifyTextListeners(text: String) {
        // Every text listener receives the same string in queue order.
        for (listener in textListeners) {
            listener?.onText(text)
        }
    }
}
