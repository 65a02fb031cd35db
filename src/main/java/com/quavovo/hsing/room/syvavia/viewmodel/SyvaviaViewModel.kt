/*
 * Runs the client side of a grab-to-sing karaoke room. Requests for enter, grab, like, gift, chat,
 * leave and score go out through the repository session as a numeric code plus a Gson-encoded JSON
 * body. Server messages come back through the listener's onMsg, where the code picks the decoding
 * class and the repository notifier or local field to update. Most observable state lives in the
 * repository singleton's shared flows and is re-exposed here, while one-shot UI events travel
 * through three channels. Song list, current index, singer id, timing pair and like result are
 * held locally and only mean something after an enter (2001) or round (2020/2002) message has
 * filled them. Entry runs as enterRoom, then reconnect, then onConnected sending code 1, then the
 * server's 2001 populating the room.
 */
package com.quavovo.hsing.room.syvavia.viewmodel

import JNI.pack.SyvaviaMicJNI
import JNI.pack.ProtoInterface
import app.solteza.SolteZaAnalytics
import android.os.SystemClock
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.hou.ev.R
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.model.FriendsSongMenuGiftItem
import com.quavovo.hsing.model.ItemScoreInfo
import com.quavovo.hsing.model.PackGiftItem
import com.quavovo.hsing.model.UserInfo
import com.quavovo.hsing.room.syvavia.bean.ClientEnterRoom
import com.quavovo.hsing.room.syvavia.bean.SyvaviaBody
import com.quavovo.hsing.room.syvavia.bean.SyvaviaChatBody
import com.quavovo.hsing.room.syvavia.bean.SyvaviaEnd
import com.quavovo.hsing.room.syvavia.bean.SyvaviaError
import com.quavovo.hsing.room.syvavia.bean.SyvaviaExit
import com.quavovo.hsing.room.syvavia.bean.SyvaviaGiftMsg
import com.quavovo.hsing.room.syvavia.bean.SyvaviaGrap
import com.quavovo.hsing.room.syvavia.bean.SyvaviaGrapLimit
import com.quavovo.hsing.room.syvavia.bean.SyvaviaGreat
import com.quavovo.hsing.room.syvavia.bean.SyvaviaGreatMsg
import com.quavovo.hsing.room.syvavia.bean.SyvaviaGreatParams
import com.quavovo.hsing.room.syvavia.bean.SyvaviaGreatResult
import com.quavovo.hsing.room.syvavia.bean.SyvaviaMsg
import com.quavovo.hsing.room.syvavia.bean.SyvaviaRoundReady
import com.quavovo.hsing.room.syvavia.bean.SyvaviaScore
import com.quavovo.hsing.room.syvavia.bean.SyvaviaScoreUp
import com.quavovo.hsing.room.syvavia.bean.SyvaviaSendGift
import com.quavovo.hsing.room.syvavia.bean.SyvaviaSong
import com.quavovo.hsing.room.syvavia.bean.SyvaviaSuccess
import com.quavovo.hsing.room.syvavia.bean.SyvaviaTime
import com.quavovo.hsing.room.syvavia.bean.SyvaviaUser
import com.quavovo.hsing.room.syvavia.bean.ServerEnterRoom
import com.quavovo.hsing.room.syvavia.bean.ServerMsg
import com.quavovo.hsing.utils.FileUtil
import com.quavovo.hsing.views.ToastHelper
import hh.ViewUtils
import app.syvavia.SyvaviaController
import app.syvavia.SyvaviaDownloader
import app.syvavia.SyvaviaListener
import app.syvavia.SoundEffectPlayer
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import fq.NetworkUtils
import org.json.JSONObject
import app.coroutines.ActivityStoreSupplier
import app.coroutines.ViewModelFactorySupplier
import app.util.Analytics
import syvavia.repo.SyvaviaRepository
import app.util.Logger
import util.AppUtils
import common.countDown
import app.util.DateUtils
import app.util.LanguageManager
import app.util.StringFormatter
import app.util.UserManager

class SyvaviaViewModel : ViewModel(), SyvaviaListener {

    /**
     * Shared encoder and decoder for every outgoing request and incoming message here; onConnected
     * is the one place that builds its own instance.
     */
    private val gson: Gson = Gson()
    /**
     * Resolved on first use through ViewModelLazy with the store and factory the two suppliers
     * provide; leaveRoomCleanup is its only caller in this class.
     */
    private val dialogViewModel: SyvaviaDialogViewModel by ViewModelLazy(
            SyvaviaDialogViewModel::class, ActivityStoreSupplier.INSTANCE, ViewModelFactorySupplier.INSTANCE)
    /**
     * Playback control for the room: resumed on messages 2003, 2004, 2008 and 2020, released on
     * 2006, paused and restarted with fragment visibility, and given the song files when the
     * current user becomes singer.
     */
    private val audioViewModel: SyvaviaAudioViewModel by ViewModelLazy(
            SyvaviaAudioViewModel::class, ActivityStoreSupplier.INSTANCE, ViewModelFactorySupplier.INSTANCE)
    /**
     * Each load call cancels the job held here before starting a new one, so only the most recent
     * song list or single song keeps downloading.
     */
    private var songsLoadJob: Job? = null
    private var singleSongLoadJob: Job? = null

    /**
     * Every *State field below is the repository's own flow object, so values passed to its notify
     * methods from this class surface on them.
     */
    private val roomSession = SyvaviaRepository.getInstance()
    internal val toastState = roomSession.conString
    internal val userListState = roomSession.seatUser
    internal val countState = roomSession.enterCode
    internal val likedState = roomSession.roomState
    internal val nextSongState = roomSession.readySong
    internal val songState = roomSession.micSong
    internal val joinUserState = roomSession.micUser
    internal val exitState = roomSession.exitRoom
    internal val userState = roomSession.grapSuccess
    internal val giftMsgState = roomSession.gift
    internal val scoreState = roomSession.audioScore
    /**
     * Replaced only by setSongUsers. The enter and join messages hand users to the repository
     * rather than to this list, so lookups here see whatever list was last passed in.
     */
    private var userList: List<SyvaviaUser> = ArrayList()
    internal val chatMsgState = roomSession.msg
    internal val reviveCountState = roomSession.releaseRoom
    internal val shareState = roomSession.lyricFinish

    /**
     * A Channel created without a capacity is a rendezvous channel: send suspends until a
     * collector takes the value. That is why every show* method sends from a coroutine launched in
     * viewModelScope. receiveAsFlow gives each element to a single collector.
     */
    private val actionChannel = Channel<Int>()
    internal val actionFlow = actionChannel.receiveAsFlow()

    private val toastChannel = Channel<String>()
    internal val toastFlow = toastChannel.receiveAsFlow()

    private val greatChannel = Channel<SyvaviaGreat>()
    internal val greatFlow = greatChannel.receiveAsFlow()

    internal val targetInfoState = roomSession.greatList
    internal val selfInfoState = roomSession.replyText
    private val greatCountState = roomSession.greatCount
    internal val timeState = roomSession.playProgress
    internal val scoreInfoState = roomSession.scoreInfo

    companion object {
        /**
         * IDs are handed out in declaration order starting from 0, giving EDIT 0, EMOJI 1, SOUND
         * 2, SHARE 3, GIFT 4 and HIDE_COUNT_DOWN 5. Reordering the declarations below changes
         * these values.
         */
        private var idSeed = 0

        private val ACTION_EDIT = nextId()
        private val ACTION_EMOJI = nextId()
        private val ACTION_SOUND = nextId()
        private val ACTION_SHARE = nextId()
        private val ACTION_GIFT = nextId()
        private val ACTION_HIDE_COUNT_DOWN = nextId()

        private fun nextId(): Int {
            return idSeed++
        }

        fun getActionHideCountDown(): Int {
            return ACTION_HIDE_COUNT_DOWN
        }

        fun getActionEdit(): Int {
            return ACTION_EDIT
        }

        fun getActionEmoji(): Int {
            return ACTION_EMOJI
        }

        fun getActionGift(): Int {
            return ACTION_GIFT
        }

        fun getActionShare(): Int {
            return ACTION_SHARE
        }

        fun getActionSound(): Int {
            return ACTION_SOUND
        }
    }


    /**
     * onMsg clears this for every message code except 2004, and 2004 sets it only when the new
     * singer is the current user. It therefore stays true only until the next message of any other
     * code arrives.
     */
    private var isSinger: Boolean = false
    private var grapJob: Job? = null


    /**
     * Song id for which a type-4 score was last sent. sendScore compares against it so type 4 goes
     * out once per song id; it starts at 0.
     */
    private var ackScore: Int = 0
    /**
     * 0 means no singer. Set from 2001 and 2004 and cleared on 2002; onAudioJoinSuccess passes it
     * to the native layer only when it is positive.
     */
    private var singerId: Int = 0
    private var audioJoined: Boolean = false
    /**
     * serverCurTime and stateTime are filled only by applyServerRoom on 2001 and are zeroed on
     * 2002. getReadyDuration returns their difference, and every timing helper below builds on
     * that.
     */
    private var serverCurTime: Long = 0
    private var stateTime: Long = 0
    private var roomId: Long = 0

    fun isAudioJoined(): Boolean {
        return audioJoined
    }

    /**
     * applyGreatResult uses this to decide between starting the revive countdown and publishing
     * the remaining count.
     */
    fun isCountZero(): Boolean {
        return greatResult.count == 0
    }

    /**
     * Only forwarded to the enter-room analytics reports.
     */
    private var sourceType = 0
    /**
     * Stamped with elapsedRealtime when a logged-in enterRoom starts. Message 2001, a 2022 with
     * operation 1 and onRoomTimeout subtract it to report how long entering took.
     */
    private var enterOperateTime: Long = 0
    /**
     * Sent as 1 or 0 in the ClientEnterRoom request built by onConnected.
     */
    private var isHost: Boolean = false
    private var isWatch: Boolean = false

    // 倒计时任务，轮次结束与点赞复活共用
    private var countdownJob: Job? = null

    fun setSourceType(type: Int) {
        this.sourceType = type
    }

    fun setRoomId(roomId: Long) {
        this.roomId = roomId
    }

    fun isSingerFlag(): Boolean {
        return isSinger
    }

    /**
     * True after a 2001 delivers a positive curTime, false again once 2002 zeroes it.
     */
    fun hasServerTime(): Boolean {
        return serverCurTime > 0
    }

    /**
     * Compares against 3. Both times at zero, as after a 2002, give a duration of 0, so this also
     * returns true then.
     */
    fun isInCountDown(): Boolean {
        return getReadyDuration() < 3
    }

    /**
     * Host entry skips the watch-mode cleanup and keeps roomId; the reconnect dialog's retry
     * action uses it.
     */
    fun reenterRoomAsHost() {
        enterRoom(true, false)
    }

    private fun resetLiked() {
        this.greatResult.liked = 0
    }

    /**
     * The times are stored before the state is published, so getReadyDuration already reflects
     * this message by the time the state is emitted.
     */
    private fun applyServerRoom(msg: ServerEnterRoom) {
        this.serverCurTime = msg.data.curTime
        this.stateTime = msg.data.time

        setRoomState(msg.data.state)
    }

    private fun sendGiftMsg(syvaviaGiftMsg: SyvaviaGiftMsg) {
        roomSession.notifyGift(syvaviaGiftMsg)
    }


    private fun addGrapUid(uid: Int) {
        roomSession.notifyGrapUser(uid)
    }


    private fun addGreatUid(uid: Int) {
        roomSession.notifyGreatUser(uid)
    }

    /**
     * Publishes one repository notification per uid in list order; an empty list publishes
     * nothing.
     */
    private fun addGrapUids(uids: List<Int>) {
        uids.forEach { uid ->
            addGrapUid(uid)
        }
    }

    private fun addGreatUids(uids: List<Int>) {
        uids.forEach {
            addGreatUid(it)
        }
    }

    /**
     * Latest like and revive figures. applyGreatResult replaces the whole object, while resetLiked
     * and the revive countdown mutate it in place.
     */
    private var greatResult: SyvaviaGreatResult = SyvaviaGreatResult()
    /**
     * With count 2 the value 2 is published straight away. With count 0 and revive 5 the revive
     * countdown starts from 5 instead and publishes the values itself.
     */
    private fun applyGreatResult(msg: SyvaviaGreatResult) {
        this.greatResult = msg
        if (isCountZero()) {
            startGreatCountdown()
        } else {
            roomSession.notifyGreateCount(msg.count)
        }
    }


    /**
     * The repository's lyricFinish flow is also what shareState exposes, so observers of
     * getShareState receive this download state.
     */
    internal fun notifyDownloadState(state: Int) {
        roomSession.notifyLyricFinish(state)
    }


    fun getGreatFlow(): Flow<SyvaviaGreat> {
        return greatFlow
    }

    fun getLikedState(): SharedFlow<Int> {
        return likedState
    }


    /**
     * The flow carries either the remaining like count from applyGreatResult or the revive counter
     * while startGreatCountdown runs.
     */
    fun getCoinState(): SharedFlow<Int> {
        return greatCountState
    }

    fun getSongState(): SharedFlow<SyvaviaSong> {
        return songState
    }

    fun getJoinUserState(): SharedFlow<SyvaviaUser> {
        return joinUserState
    }

    fun getTimeState(): SharedFlow<Long> {
        return timeState
    }

    fun getNextSongState(): SharedFlow<SyvaviaSong> {
        return nextSongState
    }


    fun getUserListState(): SharedFlow<List<SyvaviaUser>> {
        return userListState
    }

    fun getScoreState(): SharedFlow<SyvaviaScore> {
        return scoreState
    }

    fun getScoreInfoState(): SharedFlow<ItemScoreInfo> {
        return scoreInfoState
    }


    fun getUserState(): SharedFlow<SyvaviaUser> {
        return userState
    }

    fun getCountState(): SharedFlow<Int> {
        return countState
    }

    fun getExitState(): SharedFlow<SyvaviaExit> {
        return exitState
    }

    fun getGiftMsgState(): SharedFlow<SyvaviaGiftMsg> {
        return giftMsgState
    }

    fun getReviveCountState(): SharedFlow<Int> {
        return reviveCountState
    }


    fun getTargetInfoState(): SharedFlow<UserInfo> {
        return targetInfoState
    }

    fun getSelfInfoState(): SharedFlow<UserInfo> {
        return selfInfoState
    }

    fun getToastFlow(): Flow<String> {
        return toastFlow
    }

    fun getToastState(): SharedFlow<String?> {
        return toastState
    }

    /**
     * Formats the current revive value, which the revive countdown lowers as it ticks.
     */
    fun getGreatTimeText(): String {
        return DateUtils.getDisplayTime(greatResult.revive.toLong())
    }

    fun notifyStateTime(time: Long) {
        roomSession.notifyPlayProgress(time)
    }

    fun getShareState(): SharedFlow<Int> {
        return shareState
    }

    fun notifyCurrentSong(song: SyvaviaSong) {
        roomSession.notifyReadySong(song)
    }

    fun getChatMsgState(): SharedFlow<SyvaviaMsg> {
        return chatMsgState
    }

    fun notifyTargetInfo(userInfo: UserInfo) {
        roomSession.notifyReply(userInfo)
    }
    /**
     * Logs both times on every call. Example: curTime 105 and time 100 give 5; both at 0 give 0.
     */
    fun getReadyDuration(): Long {
        Logger.i("getReadyDuration", "curTime"+serverCurTime+",stateTime:"+stateTime)
        return serverCurTime - stateTime
    }

    fun getRoomId2(): Long {
        return roomId
    }

    fun notifyScore(score: SyvaviaScore) {
        roomSession.notifyScore(score)
    }


    /**
     * -1 yields null. Any other index must lie within songList, because List.get throws
     * IndexOutOfBoundsException outside it.
     */
    fun getSongAt(curSongIndex2: Int): SyvaviaSong? {
        return if (curSongIndex2 != -1) songList[curSongIndex2] else null
    }

    /**
     * Last score passed to sendScore that got past the current-song and type-4 duplicate checks;
     * sendDefaultScore resends it as an ignored type 4.
     */
    private var lastScoreInfo = ItemScoreInfo()

    private fun setLastScoreInfo(scoreInfo: ItemScoreInfo) {
        this.lastScoreInfo = scoreInfo
    }

    fun getCurrentSong(): SyvaviaSong? {
        return if (curSongIndex == -1) null else getSongAt(curSongIndex)
    }

    fun notifySelfInfo(userInfo: UserInfo) {
        roomSession.notifySendGift(userInfo)
    }

    /**
     * The repository's cache resolves the lyric file from the song's encrypted lyric path; the
     * method returns null when no file comes back.
     */
    fun getLyricPath(curSong: SyvaviaSong): String? {
        val file = fileCache.lyricFile(curSong.lyric_path_encrypt ?: "")
        if (file != null) {
            return file.absolutePath
        }
        return null
    }

    fun setCurrentSongIndex(curSongIndex: Int) {
        this.curSongIndex = curSongIndex
    }

    /**
     * Returns the first entry with a matching uid, or null for no match or an empty list.
     */
    fun findUserInList(singerId: Int): SyvaviaUser? {
        this.userList.forEach {
            if (it.uid == singerId) {
                return it
            }
        }
        return null
    }

    /**
     * Logs each song, then replaces the list. curSongIndex is left unchanged; 2001 and 2020 set it
     * afterwards only when the index fits the new list.
     */
    fun notifySongs(songs: List<SyvaviaSong>) {
        Logger.i("syvavia-log", "notifySongs begin---------------------")
        songs.forEachIndexed { index, song ->
            Logger.i("syvavia-log", "notifySongs song$index:${ViewUtils.toLogString(song)}")
        }
        Logger.i("syvavia-log", "notifySongs end---------------------")
        this.songList = songs
    }



    /**
     * Same lookup as findUserInList but over a given list. The 2001 handler uses it because the
     * message's users never reach userList in this class.
     */
    fun findUserIn(userId: Int, users: List<SyvaviaUser>): SyvaviaUser? {
        users.forEach {
            if (it.uid == userId) {
                return it
            }
        }
        return null
    }

    private var isHidden: Boolean = false

    /**
     * Each of the four showCountdown* methods plays its sound only while the fragment is visible,
     * as tracked by isHidden.
     */
    fun showCountdownShare() {
        if (!isHidden) {
            SoundEffectPlayer.companion.getInstance().playSyvaviaSuccess()
        }
    }

    fun showCountdownGift() {
        if (!isHidden) {
            SoundEffectPlayer.companion.getInstance().playSyvaviaNoGrap()
        }
    }

    fun showCountdownEdit() {
        if (!isHidden) {
            SoundEffectPlayer.companion.getInstance().playSyvaviaFailure()
        }
    }

    fun showCountdownEmoji() {
        if (!isHidden) {
            SoundEffectPlayer.companion.getInstance().playSyvaviaHasGrap()
        }
    }

    fun getSingerUser(): SyvaviaUser? {
        return findUserInList(singerId)
    }


    /**
     * -1 means no song is selected. getCurrentSong, hasSongLyric and sendScore all check for it.
     */
    private var curSongIndex = -1
    private var songList: List<SyvaviaSong> = ArrayList()


    private fun addJoinUser(user: SyvaviaUser) {
        roomSession.addSyvaviaSeatUser(user)
    }

    /**
     * A match returns the list's own object, so changes a caller makes to it, as addChatMsg does
     * to the reply user, also change that list entry. Otherwise a new user carrying only the uid
     * is returned.
     */
    private fun findOrCreateUser(uid: Int): SyvaviaUser {
        this.userList.forEach {
            if (it.uid == uid) {
                return it
            }
        }
        return SyvaviaUser().apply {
            this.uid = uid
        }
    }

    /**
     * Watch mode clears the current session, zeroes roomId and shows only the current user before
     * reconnecting.
     */
    private fun reenterRoom() {
        enterRoom(false, true)
    }

    /**
     * Host takes priority: with both flags true the published code is -2. The negative codes, the
     * 0 from 2001 and server errnos all share the repository's enterCode flow (countState).
     * Offline returns early with 9000006. Not logged in publishes 9000006 and asks for a relogin
     * without reconnecting.
     */
    fun enterRoom(isHost: Boolean = false, isWatch: Boolean = false) {
        if (isWatch) {
            leaveRoomCleanup()
            this.roomId = 0
            addSelfToUserList()
        }
        this.isWatch = isWatch
        this.isHost = isHost

        if (!NetworkUtils.isConnected()) {
            notifyRoomError(9000006)
            return
        }
        val isLoggedIn = HSingApplication.getContext().isLoggedIn
        if (!isLoggedIn) {
            notifyRoomError(9000006)
            ProtoInterface.getInstance().tryRelogin()
        } else {
            enterOperateTime = SystemClock.elapsedRealtime()
            roomSession.reconnect()
            if (this.isHost) {
                notifyRoomError(-2)
            } else if (this.isWatch) {
                notifyRoomError(-3)
            } else {
                notifyRoomError(-1)
            }
        }
    }

    /**
     * Replaces the seat list with a one-element list holding the current user; a null avatar or
     * nick becomes an empty string.
     */
    fun addSelfToUserList() {
        val seat = SyvaviaUser()
        val selfUid = ViewUtils.getCurrentUserId()
        seat.uid = selfUid
        seat.avatar = UserManager.getInstance().userInfo.headImg ?: ""
        seat.nick = UserManager.getInstance().userInfo.nick ?: ""
        notifySeatUsers(mutableListOf(seat))
    }

    private fun notifySeatUsers(users: List<SyvaviaUser>) {
        roomSession.initSeatUser(users)
    }

    /**
     * A target uid of 0 never matches, so it always yields -1.
     */
    fun indexOfUser(targetUid: Int): Int {
        for ((index, user) in this.userList.withIndex()) {
            if (user.uid == targetUid && targetUid != 0) {
                return index
            }
        }
        return -1
    }

    private fun removeUser(user: SyvaviaUser) {
        roomSession.delSyvaviaSeatUser(user)
    }

    /**
     * Full exit: the same cleanup as watch-mode re-entry, followed by releasing the shared
     * controller.
     */
    fun leaveRoom() {
        leaveRoomCleanup()
        SyvaviaController.companion.getInstance().release()
    }

    /**
     * This keeps SyvaviaController alive so watch-mode re-entry can reuse it. leaveRoom() adds
     * the release.
     */
    private fun leaveRoomCleanup() {
        dialogViewModel.showDialog()
        audioViewModel.release()
        roomSession.closeConnection()
        SyvaviaMicJNI.leaveRoom()
    }

    /**
     * exitRoom calls this when not in a round, and the reconnect dialog's close action calls it
     * after dropping the connection.
     */
    fun notifyRoomClosed() {
        roomSession.releaseRoom(0)
    }

    /**
     * count above 0 means allowed only if not liked yet. count 0 with revive above 0 means never
     * allowed. count 0 with revive at or below 0 falls back to the not-liked test. Example: count
     * 0 and revive 3 give false whatever liked holds.
     */
    fun canGreat(): Boolean {
        return if (greatResult.count > 0) {
            greatResult.liked == 0
        } else {
            if (greatResult.revive > 0) {
                false
            } else {
                greatResult.liked == 0
            }
        }
    }

    /**
     * Requested after a 2001 and again on each disconnect callback, always for the current roomId.
     */
    private fun requestVoiceConfig(roomId: Long, packName: String) {
        Logger.d("syvavia-log", "getVoiceConfig $roomId $packName")
        roomSession.getVoiceConfig(roomId, packName)
    }

    private fun requestVoiceConfigSelf() {
        requestVoiceConfig(roomId, HSingApplication.getContext().packageName)
    }

    /**
     * Sent as code 3 carrying the native push sid. The analytics report needs a current song, but
     * the request is sent either way.
     */
    fun sendGrapRequest() {
        val data = SyvaviaGrap(SyvaviaMicJNI.getPushSid())
        val json = gson.toJson(data, SyvaviaGrap::class.java)
        val currentSong = getCurrentSong()
        if (currentSong != null) {
            SolteZaAnalytics.tracker.reportGrabClick(roomId.toString(), UserManager.getInstance().isNewRegister, currentSong.id.toString())
        }
        roomSession.sendMsg(3, json)
    }

    /**
     * Guards run in order: null item, no singer or singer uid 0 (toast), no current song (silent),
     * singer is the current user (toast). Only then is code 6 sent and the gift window dismissed.
     */
    fun sendGift(item: FriendsSongMenuGiftItem?, count: Int) {
        if (item == null) {
            return
        }
        if (getSingerUser() == null) {
            showToast(ViewUtils.getString(R.string.syvavia_no_sing))
            return
        } else {
            val singerUid = getSingerUser()?.uid
            if (singerUid == 0) {
                showToast(ViewUtils.getString(R.string.syvavia_no_sing))
                return
            }
        }
        val currentRoundSong = getCurrentSong() ?: return
        val greapUser = getSingerUser() ?: return
        if (greapUser.uid == ViewUtils.getCurrentUserId()) {
            showToast(ViewUtils.getString(R.string.cannot_post_gift_to_self))
            return
        }
        val roundId = currentRoundSong.id
        val singerId = greapUser.uid
        val giftId = item.mId
        val giftPrice = item.mPrice
        val icon = item.mImage
        val name = item.mName
        val language = LanguageManager.getSelectedLangCode()
        val os = "android"
        val version = AppUtils.getAppVersionName(HSingApplication.getContext())
        val token = HSingApplication.getContext().token

        val giftData = SyvaviaSendGift(roundId, singerId, giftId, giftPrice, icon, name, count, language, os, version, token)
        // Pack gifts also carry their bid so the server can tell which owned item is used.
        if (item is PackGiftItem) {
            giftData.bid = item.mBid
        }

        val json = gson.toJson(giftData, SyvaviaSendGift::class.java)
        roomSession.sendMsg(6, json)
        SyvaviaController.companion.getInstance().dialogHelper.dismissGiftWindow()


    }

    /**
     * Sent as code 5 with the current user's id. canGreat is not consulted here, and analytics are
     * reported only when a singer is known.
     */
    fun sendGreatRequest() {
        val data = SyvaviaGreatParams(ViewUtils.getCurrentUserId())
        val json = gson.toJson(data, SyvaviaGreatParams::class.java)
        val singerUser = getSingerUser()
        if (singerUser != null) {
            SolteZaAnalytics.tracker.reportBravoClick(UserManager.getInstance().isNewRegister, singerUser.uid)
        }
        roomSession.sendMsg(5, json)
    }

    /**
     * Ignored scoring sends score 0, level E and no upload flag, and is skipped when a type-4
     * score already went out for the current song id.
     */
    fun sendDefaultScore() {
        sendScore(4, lastScoreInfo, true)
    }

    /**
     * With target uid 42 and content hi, the body becomes the JSON of SyvaviaChatBody(hi, user 42)
     * inside SyvaviaBody(self, 42, json). Without a target, SyvaviaBody(self, 0, hi) is sent.
     * addChatMsg unwraps the reply form on receipt. Either way it goes out as code 7.
     */
    fun sendChatMsg(targetInfo: UserInfo?, content: String?) {
        var content = content
        val selfUid = ViewUtils.getCurrentUserId()
        if (targetInfo != null && targetInfo.uid != 0) {
            val targetUser = SyvaviaUser()
            targetUser.uid = targetInfo.uid
            targetUser.nick = targetInfo.nick ?: ""

            val chatBody = SyvaviaChatBody(content ?: "", targetUser)
            content = gson.toJson(chatBody, SyvaviaChatBody::class.java)
        }
        val chatMsg = SyvaviaBody(selfUid, targetInfo?.uid ?: 0, content ?: "")
        val json = gson.toJson(chatMsg, SyvaviaBody::class.java)
        roomSession.sendMsg(7, json)
    }

    /**
     * This checks SyvaviaDownloader.exists for the current song and is false when no song index
     * is set.
     */
    fun hasSongLyric(): Boolean {
        return if (curSongIndex != -1) {
            // curSongIndex is trusted here to index into the current songList.
            val curSong = songList[curSongIndex]
            val exists = SyvaviaDownloader.isSongCached(curSong)
            if (!exists) {
                Logger.i("syvavia-log", "当前抢唱第${curSongIndex}首歌，伴奏不存在：${curSong.music_url}")
            }
            exists
        } else {
            Logger.i("syvavia-log", "当前抢唱第${curSongIndex}首歌，伴奏不存在")
            false
        }
    }

    fun isCurrentSong(songIndex: Int): Boolean {
        return songIndex == curSongIndex
    }

    /**
     * Example: a duration of 5 leaves 13 - 5 = 8.
     */
    fun getGrapLeft(): Long {
        return 13 - getReadyDuration()
    }

    /**
     * A duration of 1 leaves 2. Once the duration passes 3 the result goes negative.
     */
    fun getCountDownLeft(): Long {
        val value = 3 - getReadyDuration()
        return value
    }

    /**
     * Duration 0 gives 1.0 and duration 1 gives 2/3, about 0.667.
     */
    fun getCountDownLeftPercent(): Double {
        val value: Double = getCountDownLeft().toDouble() / 3
        Logger.i("getReadyDuration", "getCountDownLeftPercent percent" + value)

        return value
    }

    /**
     * Duration 5 makes getGrapLeft 8, so the result is 1 - 0.8 = 0.2. Duration 3 gives 10 and so
     * 0.0.
     */
    fun getGrapLeftPercent(): Double {

        val value = 1 - getGrapLeft().toDouble() / 10
        Logger.i("getReadyDuration", "getGrapLeftPercent percent" + value)

        return value
    }

    /**
     * Type 4 is deduplicated per song id, and ackScore is recorded before the later checks, so a
     * type-4 call that then stops on an empty level is not retried for that song. Example: sc_sum
     * 3500 not ignored sends isUp 1, 2000 sends 0. The score info is published to the repository
     * just before the message goes out with the given type as code.
     */
    fun sendScore(type: Int, scoreInfo: ItemScoreInfo, isIgnore: Boolean = false) {
        val currentSong = getCurrentSong() ?: return
        if (type == 4) {
            if (this.ackScore == currentSong.id) {
                return
            }
            this.ackScore = currentSong.id
        }
        setLastScoreInfo(scoreInfo)
        if (curSongIndex == -1) {
            return
        }

        var score: Int = scoreInfo.sc_sum

        // 分数大于3000且非忽略时上报完整分数
        val isUp: Int = if (score > 3000 && !isIgnore) 1 else 0
        if (isIgnore) {
            score = 0
        }
        val score_lv: String? = if (isIgnore) "E" else scoreInfo.sc_sum_lv
        // An ignored score always has level E. Otherwise a null or empty level from the score info
        // stops the send entirely.
        if (score_lv.isNullOrEmpty()) {
            return
        }

        val song_id: Int = currentSong.id

        val roundScore = SyvaviaScoreUp(roomId, curSongIndex, score, score_lv, isUp, song_id)

        val json = gson.toJson(roundScore, SyvaviaScoreUp::class.java)
        roomSession.notifyScoreInfo(scoreInfo)
        roomSession.sendMsg(type, json)
    }

    //用户操作代码
    private fun resetGrapUser() {
        roomSession.resetGrapUser()
    }


    private fun resetGreatUser() {
        roomSession.resetGreatUser()
    }

    //信息记录
    private fun addChatMsg(chatMsg: SyvaviaMsg) {
        // Both ends of the message are resolved against userList; a missing sender or target
        // becomes a fresh user holding only the uid.
        chatMsg.from = findOrCreateUser(chatMsg.uid)
        //来源用户
        val user = findOrCreateUser(chatMsg.reply)
        // A reply carries a JSON SyvaviaChatBody in body, as built by sendChatMsg. It is
        // unwrapped to plain text and marked type 3.
        if (chatMsg.reply != 0) {
            val chatBody = gson.fromJson(chatMsg.body, SyvaviaChatBody::class.java)
            user.uid = chatBody.user.uid
            user.nick = chatBody.user.nick
            chatMsg.body = chatBody.content
        }
        //是回复消息
        if (chatMsg.reply != 0) {
            chatMsg.type = 3
        }
        // Even a plain message gets a target: the user resolved from reply, whose uid is then
        // usually 0.
        chatMsg.to = user
        roomSession.notifyMsg(chatMsg)
    }


    /**
     * Set on 2001 and cleared on enter failure, room timeout and connection loss. exitRoom reads
     * it to choose between confirmation dialogs and closing directly.
     */
    private var inRound = false
    /**
     * Every message is logged, then dispatched on its code. Codes not listed in the when are
     * ignored apart from the isSinger reset below.
     */
    override fun onMsg(code: Int, json: String) {
        super.onMsg(code, json)
        Logger.d("syvavia-log", "onMsg ${ServerMsg.getMsgName(code)} $code $json")
        // Chat, gift and every other non-2004 message clear the singer flag, not only round
        // changes.
        if (code != 2004) {
            isSinger = false
        }
        try {
            when (code) {
                2001 -> {
                    // Enter succeeded: the raw JSON is saved to a file and each user and song
                    // logged before the typed decode.
                    inRound = true
                    SyvaviaController.companion.getInstance().dialogHelper.dismissAlertDialog()
                    val time = SystemClock.elapsedRealtime()
                    val operateTime = time - enterOperateTime


                    //保存歌曲和用户信息
                    val jsonObject = JSONObject(json)
                    val data = jsonObject.optJSONObject("data")
                    val jsonArray = data?.optJSONArray("users")
                    val jsonArray1 = data?.optJSONArray("songs")
                    val msgFile = File(FileUtil.syvaviaMusic(), "enter_room.json")
                    FileUtil.saveStringToFile(msgFile, json, false)
                    jsonArray?.let {
                        for (index in 0 until it.length()) {
                            val user = it.get(index)
                            Logger.i("syvavia-log", "enter data user$index:${ViewUtils.toLogString(user)}")
                        }
                    }
                    jsonArray1?.let {
                        for (index in 0 until it.length()) {
                            val song = it.get(index)
                            Logger.i("syvavia-log", "enter data song$index:${ViewUtils.toLogString(song)}")
                        }
                    }

                    // The success code 0 is published first. Then roomId, singer and timing are
                    // stored, so requestVoiceConfigSelf uses the room id this message assigned.
                    val msg = gson.fromJson(json, ServerEnterRoom::class.java)
                    this.notifyRoomError(0)
                    roomId = msg.data.roomId
                    singerId = msg.data.singer
                    applyServerRoom(msg)
                    SolteZaAnalytics.tracker.reportEnterRoom(roomId.toString(), true, 0, operateTime, sourceType, UserManager.getInstance().isNewRegister)
                    Logger.i("syvavia-log", "SDK房间号：" + roomId)
                    Logger.d("syvavia-log", "进房成功，状态:${msg.data.state}")

                    requestVoiceConfigSelf()

                    notifySeatUsers(msg.data.users)

                    addGrapUids(msg.data.grap)

                    addGreatUids(msg.data.greats)

                    val songs = msg.data.songs
                    notifySongs(songs)

                    val curSongIndex = msg.data.songIndex
                    // An index outside the new list leaves the previous curSongIndex and starts no
                    // download.
                    if (curSongIndex > -1 && curSongIndex < songs.size) {
                        setCurrentSongIndex(curSongIndex)
                        loadSongsAsync(songs, curSongIndex)
                    }

                    //处理点赞 复活个数
                    applyGreatResult(msg.data.great)

                    // Only state 4 (singing, publishing singer and song) and state 2 (waiting,
                    // publishing the ready song) get extra handling; any other state stops at the
                    // state already published.
                    when (msg.data.state) {
                        4 -> {
                            //演唱中
                            val singer = msg.data.singer
                            val singerInfo = findUserIn(singer, msg.data.users)
                            if (singerInfo!= null) {
                                notifySingerChange(singerInfo)
                            }
                            if (curSongIndex > -1 && curSongIndex < songs.size) {
                                notifySongChange(songs[curSongIndex])
                            }
                        }
                        2 -> {
                            //等待中
                            if (curSongIndex > -1 && curSongIndex < songs.size) {
                                notifyCurrentSong(songs[curSongIndex])
                            }
                        }
                    }

                    // A type-1 chat entry with the enter tip, attributed to the current user.
                    val chatMsg = SyvaviaMsg()
                    chatMsg.uid = ViewUtils.getCurrentUserId()
                    chatMsg.body = ViewUtils.getString(R.string.syvavia_enter_tips)
                    chatMsg.type = 1
                    addChatMsg(chatMsg)

                }
                2002 -> {
                    // New song round: clearing singer and times makes hasServerTime false and
                    // getReadyDuration 0 until the next 2001.
                    this.singerId = 0
                    this.serverCurTime = 0
                    this.stateTime = 0

                    val syvaviaStart = gson.fromJson(json, SyvaviaTime::class.java)

                    // songIndex must lie within the list from the last 2001 or 2020; outside it,
                    // the catch below ends the handler before the like and grab resets run.
                    setCurrentSongIndex(syvaviaStart.songIndex)
                    setRoomState(2)
                    notifyCurrentSong(songList[syvaviaStart.songIndex])
                    resetLiked()
                    resetGrapUser()
                    resetGreatUser()
                }
                2003 -> {
                    // Resumes music and publishes state 3.
                    audioViewModel.resumeMusic()

                    val syvaviaStart = gson.fromJson(json, SyvaviaTime::class.java)

                    setRoomState(3)
                }
                2004 -> {
                    // State 4 and the singer's join are published at once. The singer and song
                    // changes wait for the grab timer below.
                    audioViewModel.resumeMusic()

                    val msg = gson.fromJson(json, SyvaviaSuccess::class.java)
                    this.singerId = msg.singer
                    isSinger = msg.singer == ViewUtils.getCurrentUserId()
                    Logger.i("syvavia-log", "抢麦成功:${msg.singer}")
                    SyvaviaMicJNI.setSingerId(msg.singer)
                    //更新抢唱状态
                    setRoomState(4)

                    //抢唱用户
                    val user = findUserInList(msg.singer)
                    if (user!= null) {
                        notifyUserJoin(user)
                    }

                    //清空抢麦用户
                    resetGrapUser()

                    //倒计时结束后处理抢唱结果
                    startGrapTimer(viewModelScope, 2, msg)

                }

                2005 -> {
                    val syvaviaScoring = gson.fromJson(json, SyvaviaTime::class.java)
                    setRoomState(5)
                }
                2006 -> {
                    //分数
                    val score = gson.fromJson(json, SyvaviaScore::class.java)
                    // The player is released before state 6 and the score are published.
                    audioViewModel.releasePlayer()
                    setRoomState(6)
                    notifyScore(score)
                }

                2007 -> {
                    val reward = gson.fromJson(json, SyvaviaTime::class.java)
                    setRoomState(7)
                }

                2008 -> {
                    //轮次结束
                    audioViewModel.resumeMusic()
                    val end = gson.fromJson(json, SyvaviaEnd::class.java)
                    // The 3-count round-end countdown replaces countdownJob, which cancels any
                    // revive countdown still running, before state 8 is published.
                    SyvaviaController.companion.getInstance().dialogHelper.showRankList(end.rank)
                    startRoundEndCountdown()
                    setRoomState(8)
                }

                2009 -> {
                    //抢唱受限
                    val syvaviaGrapLimit = gson.fromJson(json, SyvaviaGrapLimit::class.java)
                    // The queue value from the message is formatted into the grab-failure text.
                    ToastHelper.show(HSingApplication.getContext(), StringFormatter.format(ViewUtils.getString(R.string.syvavia_grap_failure), syvaviaGrapLimit.queue))
                }
                2010 -> {
                    //抢唱用户
                    val user = gson.fromJson(json, SyvaviaUser::class.java)
                    addGrapUid(user.uid)
                }

                2012 -> {
                    //点赞回调
                    val great = gson.fromJson(json, SyvaviaGreat::class.java)
                    // Four effects: the like goes to greatFlow, a type-2 chat entry is added, and
                    // the liker joins the great users. The entry's body is the JSON of
                    // SyvaviaGreatMsg(liker, singer uid or 0).
                    showGreat(great)
                    val singerUid = getSingerUser()?.uid ?: 0
                    val greatMsg = SyvaviaGreatMsg(great.uid, singerUid)
                    val greatJson = gson.toJson(greatMsg, SyvaviaGreatMsg::class.java)
                    val chatMsg = SyvaviaMsg()
                    chatMsg.uid = great.uid
                    chatMsg.body = greatJson
                    chatMsg.type = 2

                    // Users not found are replaced by an empty SyvaviaUser, so the chat entry is
                    // still added.
                    chatMsg.greatFrom = findUserInList(great.uid) ?: SyvaviaUser()
                    chatMsg.greatTo = getSingerUser() ?: SyvaviaUser()
                    addChatMsg(chatMsg)

                    addGreatUid(great.uid)
                }
                2014 -> {
                    //接收礼物
                    val giftMsg = gson.fromJson(json, SyvaviaGiftMsg::class.java)
                    sendGiftMsg(giftMsg)
                }

                2015 -> {
                    //接收消息
                    val roundChat = gson.fromJson(json, SyvaviaMsg::class.java)
                    addChatMsg(roundChat)
                }

                2017 -> {
                    //用户加入
                    val joinUser = gson.fromJson(json, SyvaviaUser::class.java)
                    addJoinUser(joinUser)
                }
                2018 -> {
                    //用户离开
                    val exitUser = gson.fromJson(json, SyvaviaUser::class.java)
                    removeUser(exitUser)
                }
                2022 -> {
                    //错误回调
                    val errorCode = gson.fromJson(json, SyvaviaError::class.java)
                    // Operation 1 marks a failed room entry: it is reported with its errno and
                    // published as the enter code. Any other operation only toasts the reason, or
                    // a generic error text when the reason is empty.
                    if (errorCode.operation == 1) {
                        val time = SystemClock.elapsedRealtime()
                        val operateTime = time - enterOperateTime
                        Logger.d("syvavia-log", "进房回调：进房失败")
                        SolteZaAnalytics.tracker.reportEnterRoom(roomId.toString(), false, errorCode.errno, operateTime, sourceType, UserManager.getInstance().isNewRegister)
                        notifyRoomError(errorCode.errno)
                    }else{
                        if (errorCode.reason.isEmpty()) {
                            showToast(ViewUtils.getString(R.string.syvavia_error))
                        } else {
                            showToast(errorCode.reason)
                        }
                    }
                }
                2019 -> {
                    // Syvavia is switched off before the exit is published to observers.
                    SyvaviaController.companion.getInstance().setSyvavia(false)
                    val exit = gson.fromJson(json, SyvaviaExit::class.java)
                    notifyExit(exit)
                }
                2020 -> {
                    //下一轮次
                    audioViewModel.resumeMusic()
                    val round = gson.fromJson(json, SyvaviaRoundReady::class.java)
                    val songList = round.songs
                    notifySongs(songList)
                    if (songList.isNotEmpty()) {
                        val lastIndex = 0
                        setCurrentSongIndex(lastIndex)
                        loadSongsAsync(songList, lastIndex)
                    }
                    setRoomState(1)
                }
                2024 -> {
                    //自己的点赞结果
                    val greatResult = gson.fromJson(json, SyvaviaGreatResult::class.java)
                    // 2024 is applied only when it belongs to the current user, whereas 2025 below
                    // is applied unconditionally.
                    if (greatResult.uid == ViewUtils.getCurrentUserId()) {
                        applyGreatResult(greatResult)
                    }
                }
                2025 -> {
                    //点赞结果
                    val greatResult = gson.fromJson(json, SyvaviaGreatResult::class.java)
                    applyGreatResult(greatResult)
                }
            }
        } catch (e: Exception) {
            // A malformed body, a missing field or an index error in any branch ends here. The
            // message is dropped and whatever steps already ran stay applied.
            Logger.i("syvavia-log", "onMsg ${e.message}")
        }
    }

    /**
     * Audio counts as no longer joined, and the voice configuration is requested again for the
     * current room.
     */
    override fun onDisconnected(micId: Long, code: Int, reason: String) {
        super.onDisconnected(micId, code, reason)
        audioJoined = false
        requestVoiceConfigSelf()
    }

    override fun onAudioDisconnected() {
        super.onAudioDisconnected()
        audioJoined = false
        requestVoiceConfigSelf()
    }


    fun notifyRoomError(errorCode: Int) {
        roomSession.notifyEnterCode(errorCode)
    }

    override fun onReconnecting() {
        super.onReconnecting()
    }

    /**
     * Leaves the round and publishes the same 9000006 code that enterRoom uses for offline or
     * logged-out entry.
     */
    override fun onEnterFailed() {
        super.onEnterFailed()
        this.inRound = false
        this.notifyRoomError(9000006)
    }

    /**
     * Timeout is reported to analytics as a failed entry with code 9000005, and that code is also
     * published.
     */
    override fun onRoomTimeout() {
        super.onRoomTimeout()
        this.inRound = false
        val time = SystemClock.elapsedRealtime()
        val operateTime = time - enterOperateTime
        SolteZaAnalytics.tracker.reportEnterRoom(roomId.toString(), false, 9000005, operateTime, sourceType, UserManager.getInstance().isNewRegister)
        notifyRoomError(9000005)
    }

    override fun onConnectionLost() {
        super.onConnectionLost()
        this.inRound = false
        // The first action closes the connection, switches Syvavia off and signals the room
        // closed. The second retries entry as host whatever the previous role was.
        SyvaviaController.companion.getInstance().dialogHelper.showReconnectDialog({
            roomSession.closeConnection()
            SyvaviaController.companion.getInstance().setSyvavia(false)
            notifyRoomClosed()
        }, {
            reenterRoomAsHost()
        })
    }

    /**
     * Marks audio joined, starts native watching, and hands over the singer id only when one is
     * already known (above 0) before starting playback.
     */
    override fun onAudioJoinSuccess(micId: Long) {
        super.onAudioJoinSuccess(micId)
        audioJoined = true
        Logger.i("syvavia-log", "onAudioJoinSuccess:$micId")
        SyvaviaMicJNI.watch()
        if (singerId > 0) {
            SyvaviaMicJNI.setSingerId(singerId)
        }
        audioViewModel.startPlayback()
    }

    override fun onConnected() {
        super.onConnected()
        // 转换为JSON字符串
        val gson = Gson()
        Logger.i("syvavia-log", "准备进房：$roomId")
        // In watch mode enterRoom zeroed roomId before reconnecting, so this request carries room
        // 0.
        val data = ClientEnterRoom(1, roomId, if (isHost) 1 else 0)
        val json = gson.toJson(data)
        roomSession.sendMsg(1, json)
    }

    /**
     * In a round, the singer gets an exit confirmation that sends code 2 with an empty object.
     * Anyone else chooses between the same leave message and changing room, which re-enters in
     * watch mode. Outside a round the room is closed directly.
     */
    fun exitRoom() {
        if (inRound) {
            val singerUser = getSingerUser()
            if (singerUser != null && singerUser.uid == ViewUtils.getCurrentUserId()) {
                SyvaviaController.companion.getInstance().dialogHelper.showExitSingingDialog {
                    roomSession.sendMsg(2, "{}")
                }
            } else {
                SyvaviaController.companion.getInstance().dialogHelper.showChangeRoomDialog({
                    roomSession.sendMsg(2, "{}")
                }, {
                    SolteZaAnalytics.tracker.reportRoomChangeClick()
                    reenterRoom()
                })
            }
        } else {
            notifyRoomClosed()
        }
    }

    fun showEdit() {
        // Launching keeps callers from blocking on the rendezvous send; the value waits in
        // viewModelScope until a collector takes it or the scope is cleared.
        viewModelScope.launch {
            actionChannel.send(ACTION_EDIT)
        }
    }

    fun showEmoji() {
        viewModelScope.launch {
            actionChannel.send(ACTION_EMOJI)
        }
    }

    fun showSound() {
        viewModelScope.launch {
            actionChannel.send(ACTION_SOUND)
        }
    }

    fun showGift() {
        viewModelScope.launch {
            actionChannel.send(ACTION_GIFT)
        }
    }

    fun showShare() {
        viewModelScope.launch {
            actionChannel.send(ACTION_SHARE)
        }
    }

    fun showGreat(great: SyvaviaGreat) {
        viewModelScope.launch {
            greatChannel.send(great)
        }
    }

    fun showToast(content: String) {
        viewModelScope.launch {
            toastChannel.send(content)
        }
    }

    fun hideCountDownAndGrap() {
        viewModelScope.launch {
            actionChannel.send(ACTION_HIDE_COUNT_DOWN)
        }
    }

    fun getActionFlow(): Flow<Int> {
        return actionFlow
    }

    /**
     * Codes used in this class: 1 next round, 2 waiting, 3, 4 singing, 5, 6 score, 7 and 8 round
     * end.
     */
    private fun setRoomState(roomState: Int) {
        roomSession.notifyRoomState(roomState)
    }


    /**
     * Shares countdownJob with the round-end countdown, so either one cancels the other. A tick
     * that finds revive above 0 lowers it by one and publishes the new value. A tick that finds it
     * at 0 sets count to 1 and publishes 1. On finish, liked is reset so canGreat can allow a new
     * like.
     */
    private fun startGreatCountdown() {
        countdownJob?.cancel()
        countdownJob = countDown(greatResult.revive, viewModelScope, {
            if (greatResult.revive == 0 ) {
                greatResult.count = 1
                roomSession.notifyGreateCount(greatResult.count)
            } else {
                greatResult.revive--
                roomSession.notifyGreateCount(greatResult.revive)
            }
        }, null, onFinish = {
            greatResult.liked = 0
        })
    }

    /**
     * Both callbacks are empty, so its only effect is replacing countdownJob and cancelling a
     * running revive countdown.
     */
    private fun startRoundEndCountdown() {
        this.countdownJob?.cancel()
        this.countdownJob = countDown(3, viewModelScope, {
        }, null, onFinish = {
        })
    }

    /**
     * Hiding also silences the countdown sounds through isHidden; showing logs analytics event 4
     * and restarts playback.
     */
    fun onFragmentHide() {
        isHidden = true
        audioViewModel.pauseMusic()
    }

    fun onFragmentShow() {
        isHidden = false
        Analytics.logEvent(4)
        audioViewModel.startPlayback()
    }

    /**
     * The only writer of userList, which every uid lookup in this class searches.
     */
    fun setSongUsers(it: List<SyvaviaUser>) {
        this.userList = it
    }

    /**
     * Cancelling the previous timer means a second 2004 restarts the wait. When the countdown
     * finishes, the singer is published first and then the song handling runs for that message.
     */
    private fun startGrapTimer(scope: CoroutineScope, countdownValue1: Int, syvaviaSuccess: SyvaviaSuccess) {
        grapJob?.cancel()
        grapJob = countDown(countdownValue1, scope, {
        }, null, onFinish = {
            handleGrapSuccessUser(syvaviaSuccess)
            handleGrapSuccess(syvaviaSuccess)
        })

    }

    private fun handleGrapSuccessUser(syvaviaSuccess: SyvaviaSuccess) {
        val singerUser = findUserInList(syvaviaSuccess.singer)
        if (singerUser!= null) {
            notifySingerChange(singerUser)
        }
    }

    /**
     * Maps a song's music, lyric and score references to local files; getLyricPath and
     * handleGrapSuccess read paths from it.
     */
    internal val fileCache = SyvaviaDownloader()
    /**
     * Runs in viewModelScope, so the download also stops when this view model is cleared.
     */
    private fun loadSongsAsync(songsAll: List<SyvaviaSong>, curSongIndex1: Int) {
        songsLoadJob?.cancel()
        songsLoadJob = viewModelScope.launch {
            downloadSong(songsAll, curSongIndex1, this@SyvaviaViewModel)
        }
    }

    private fun loadSongAsync(curSong: SyvaviaSong) {
        singleSongLoadJob?.cancel()
        singleSongLoadJob = viewModelScope.launch {
            downloadSingleSong(curSong, this@SyvaviaViewModel)
        }
    }


    fun notifyUserJoin(user: SyvaviaUser) {
        roomSession.notifySyvaviaSuccessUser(user)
    }

    fun notifyExit(exit: SyvaviaExit) {
        roomSession.notifyExit(exit)
    }

    fun notifySingerChange(user: SyvaviaUser) {
        roomSession.notifyMicUser(user)
    }

    fun notifySongChange(song: SyvaviaSong) {
        roomSession.notifyMicSong(song)
    }

    /**
     * With no current song nothing happens. Otherwise its download starts and the song is
     * published. Only the user who won the grab passes the three files and the start and end times
     * to the audio view model; others do nothing further here.
     */
    private fun handleGrapSuccess(syvaviaSuccess: SyvaviaSuccess) {
        val curSong = this.getCurrentSong()
        curSong?.let {
            loadSongAsync(it)
            notifySongChange(it)
            val musicFile = fileCache.musicFile(it.music_url)
            val lyricFile = fileCache.lyricFile(it.lyric_path_encrypt ?: "")
            val midiFile = fileCache.scoreFile(it.score_file)
            if (syvaviaSuccess.singer == ViewUtils.getCurrentUserId()) {
                Logger.i("syvavia-log", "有人抢唱，已过2s，我是演唱者：需要发送音频数据")
                audioViewModel.prepareSong(lyricFile, musicFile, midiFile, it.start_time, it.end_time)
            } else {
                Logger.i("syvavia-log", "有人抢唱，已过2s，我是听众：需要接收音频数据")
            }
        }
    }
}
