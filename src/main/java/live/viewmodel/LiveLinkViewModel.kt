/*
 * Holds the link (co-microphone) state of a live room as observable values and keeps it in step
 * with room events that arrive through the LiveRoomListener callbacks. The callbacks write the
 * applicant list (linkUsers), the seat list, peerCount, the multi-link flag and linkStatus, and
 * the query methods read those same values for the UI. Seats form a mutable list indexed by seat
 * number. A fresh LRoomUserInfo fills a free slot: a join replaces the slot at the user's
 * _call_list_seat, and a leave puts a fresh user back at the same index. Several handlers also
 * call LiveRoomJNI, the audio engine and the event bus, and report room status through
 * linkViewModel after seat changes.
 */
package live.viewmodel

import JNI.pack.LiveRoomJNI
import audio.AudioEngine
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import com.hou.ev.R
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.model.LRoomUserInfo
import com.quavovo.hsing.views.ToastHelper
import ext.getString
import ext.getValueNotNull
import ext.myUid
import binding.LiveData2
import app.event.EventBus as EventSubscriber
import app.coroutines.LiveRoomListener
import app.coroutines.liveDialogHelper
import app.coroutines.shareViewModels
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import org.json.JSONObject
import app.util.Logger
import app.util.GiftTrackingHelper
import xm.LoadingDialog
import viewmodels.CpLevelHolder

class LiveLinkViewModel : ViewModel(), LiveRoomListener {
    private val roomViewModel by shareViewModels<LiveViewModel>()
    private val linkViewModel by shareViewModels<CpLevelHolder>()
    var turnCallList = MutableLiveData<Boolean>()//是否禁止连麦
        private set
    var linkUsers = MutableLiveData<List<LRoomUserInfo>?>()  //连麦列表
        private set
    var userLeft = MutableLiveData<LRoomUserInfo>()  //用户离开连麦
        private set
    var userJoined = MutableLiveData<LRoomUserInfo>()  //用户加入连麦
        private set
    var seatList: LiveData2<MutableList<LRoomUserInfo>?> = LiveData2()//连麦位
        private set
    private var linkCount = MutableLiveData<Int>() // 当前连麦人数

    fun getCurrentLinkCount(): MutableLiveData<Int> = linkCount
    /**
     * combine emits only after both userJoined and userLeft have produced a value; from then on
     * each join or leave emits true.
     */
    val linkerChangeFlow: Flow<Boolean> = userJoined.asFlow().combine(userLeft.asFlow()) { userJoined, userLeft -> true }
    var linkStatus = LiveData2<Int>()//连麦状态，0未连麦 1已连麦
        private set
    private var lastCallTime = 0L   //上一次连麦的时间
    var linkLoading = MutableLiveData<Boolean>()
        private set
    var peerCount = MutableLiveData<Int>()//同屏数量
        private set
    var multiLinkEnabled = MutableLiveData<Boolean>()//是否开启多人连麦
        private set
    var selectedUser: LiveData2<LRoomUserInfo> = LiveData2()
        private set
    var pendingApply = MutableLiveData<Boolean>()
        private set
    var volumeMap = MutableLiveData<Map<String, Float>>()
        private set
    var micOpened = MutableLiveData<Boolean>()
        private set
    /**
     * Uids come in through addLinkedUids and leave on onLiveStatusChanged with result 0, on
     * onUserJoined, or on reset.
     */
    private val linkedUids = hashSetOf<Int>()
    var headLocation = MutableLiveData<IntArray>()
        private set

    /**
     * Counts applicants whose _call_list_st is not 1; a null list counts as 0.
     */
    fun countUnlinkedUsers(): Int {
        return linkUsers.value?.count { it.propers._call_list_st != 1 } ?: 0
    }

    private fun countLinkedUsers(): Int {
        return linkUsers.value?.count { it.propers._call_list_st == 1 } ?: 0
    }

    /**
     * Copies the matching entries into a new ArrayList, so the caller's list is separate from
     * linkUsers.value; a null list stays null.
     */
    fun filterLinkedUsers(): List<LRoomUserInfo>? {
        if (linkUsers.value == null) return null
        return arrayListOf<LRoomUserInfo>().apply {
            linkUsers.value!!.filter { it.propers._call_list_st == 1 }.forEach { this.add(it) }
        }
    }

    fun retainLinkedUsers() {
        linkUsers.value = filterLinkedUsers()
    }

    fun addLinkedUids(uidList: List<Int>) {
        linkedUids.addAll(uidList)
    }

    // 超过10分钟的连麦时间视为无效
    fun validLastCallTime(): Long {
        val now = System.currentTimeMillis()
        val time = lastCallTime
        // With a limit of 600000 ms, a call stamped 700000 ms ago returns 0, and one stamped 5000
        // ms ago returns its own time.
        return if (now - time > 600000L) 0L else time
    }

    fun updateLastCallTime(time: Long) {
        lastCallTime = time
    }

    fun updateHeadLocation(headLocation: IntArray) {
        this.headLocation.value = headLocation
    }

    fun refreshTurnCallList() {
        turnCallList.value = LiveRoomJNI.getRoomInfo()?.propers?.turn_call_list == 1
    }

    /**
     * Runs only when seatList and peerCount both hold values; it replaces the seats with peerCount
     * slots, and each slot holds the same LRoomUserInfo instance.
     */
    private fun fillSeatList() {
        if (seatList.value == null) return
        if (peerCount.value == null) return
        seatList.value = arrayListOf()
        val notFoudUser = LRoomUserInfo()

        // 循环添加peerCount个元素
        for (i in 0 until peerCount.value!!) {
            seatList.value!!.add(notFoudUser)
        }
    }

    // 更新连麦位上对应用户的视频状态
    private fun updateSeatVideo(uid: Int, enableVideo: Int) {
        if (seatList.value == null) return
        var index = 0
        for (user in seatList.value!!) {
            if (user.uid != uid) {
                index++
                continue
            }
            try {
                seatList.value?.get(index)?.propers?._call_list_enable_video = enableVideo
                seatList.value?.get(index)?.propers?._call_list_seat = index
                selectedUser.value = seatList.value?.get(index)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            break
        }
    }

    // 多人连麦时只取自己所在的连麦位
    fun findLinkedSeatUser(): LRoomUserInfo? {
        if (seatList.value == null) return null
        if (seatList.value?.size == 0) return null
        var result: LRoomUserInfo? = null
        for (user in seatList.value!!) {
            if (multiLinkEnabled.getValueNotNull(false)) {
                if (user.uid <= 0 || user.uid != myUid()) continue
            } else if (user.uid <= 0) {
                continue
            }
            result = user
        }
        return result
    }

    fun hasEmptySeat(): Boolean {
        //是否有空位
        return seatList.value?.any { it.uid == 0 } ?: false
    }

    fun containsUid(userId: Int): Boolean {
        return seatList.value?.firstOrNull { it.uid == userId } != null
    }

    /** 判断用户是否在连麦中 */
    fun hasLinkedUser(): Boolean = seatList.value?.any { it.uid > 0 } ?: false

    /**
     * A null peerCount counts as not full.
     */
    fun isSeatFull(): Boolean = peerCount.value?.let { it >= 3 } ?: false

    fun isSelfLinked(): Boolean =
        seatList.value?.firstOrNull { it.uid == myUid() } != null

    fun canAddLink(): Boolean {
        // A null peerCount allows a link; with peerCount 2 and two applicants at _call_list_st 1
        // it returns false.
        return peerCount.value?.let { countLinkedUsers() < it } ?: true
    }

    /**
     * Swapping a fresh user into the same index keeps every other seat at its position. The return
     * right after the swap ends the forEach at the first match.
     */
    fun removeSeatUser(user: LRoomUserInfo?) {
        seatList.value?.forEachIndexed { i, it ->
            if (user != null && it.uid == user.uid) {
                try {
                    seatList.value?.removeAt(i)
                    val notFoudUser = LRoomUserInfo()
                    seatList.value?.add(i, notFoudUser)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }
        }
    }

    /** Set when the official room's performing anchor has finished. */
    val anchorFinished = MutableLiveData<Boolean>()

    /** Whether the room links several users on screen at once. */
    fun isMultiLink(): Boolean = multiLinkEnabled.getValueNotNull(false)

    /** True while the list of users applying to link shows. */
    val applicantListShow = MutableLiveData<Boolean>()

    private val refresh = MutableLiveData<Boolean>()

    /** Set when the link seats are to be drawn again (back from a minimized room). */
    fun getRefresh(): MutableLiveData<Boolean> = refresh

    /** Whether the user's own link is on (linkStatus 1). */
    fun checkLinking(): Boolean = linkStatus.value == 1

    /** More than two on screen: the seats show as a grid. */
    fun isSquareMode(): Boolean = peerCount.getValueNotNull(1) > 2

    /** Drops the room's link state: no link users, seats or own link. */
    fun reset() {
        lastCallTime = 0
        linkedUids.clear()
        linkUsers.value = null
        seatList.value = null
        linkStatus.value = 0
    }

    companion object {}

    /**
     * One event code ends the own link and reports the end with counterValue; the other only
     * clears the applicant list.
     */
    override fun onLiveCounterUpdated(eventType: Int, counterText: String?, counterValue: Int, data: JSONObject?) {
        when (eventType) {
            7209125 -> {
                lastCallTime = 0
                linkStatus.value = 0
                GiftTrackingHelper.reportLinkEnd(roomViewModel.livingUid, counterValue)
            }

            7209119 -> {
                linkUsers.value = null
            }
        }
    }

    override fun onLiveModeChanged(eventType: Int, uid: Int, data: JSONObject?) {
        super.onLiveModeChanged(eventType, uid, data)
        // Reads the video flag from data and applies it to the seat holding that uid.
        updateSeatVideo(uid, data?.optInt("_call_list_enable_video")!!)
    }

    /**
     * The loading dialog stays up until the user answers the confirm; the answer goes to the
     * native layer as 1 for accept or 0 for decline, together with eventType.
     */
    override fun onCoinsUpdated(eventType: Int, data: JSONObject?) {
        super.onCoinsUpdated(eventType, data)
        val loading = LoadingDialog(false)
        loading.show()
        liveDialogHelper.showConfirm(
            getString(R.string.invite_live_link_content),
            getString(R.string.accept_live_link), true
        ) {
            LiveRoomJNI.answerInviteJoinCall(eventType, if (it) 1 else 0)
            loading.dismiss()
        }
    }

    override fun onLiveStatusChanged(uid: Int, result: Int, data: JSONObject?) {
        super.onLiveStatusChanged(uid, result, data)
        // A result of 0 takes the uid out of linkedUids; other results leave the set unchanged.
        if (result == 0) {
            linkedUids.remove(uid)
        }
    }

    /**
     * Reads the ban flag, screen count and multi-link flag from the native room info. It then
     * clamps the screen count: multi-link needs at least 2, single link at most 1.
     */
    override fun onAudienceUpdatedLive(eventType: Int, data: JSONObject?, userList: List<LRoomUserInfo>) {
        super.onAudienceUpdatedLive(eventType, data, userList)
        turnCallList.value =
            LiveRoomJNI.getRoomInfo()?.propers?.turn_call_list == 1   //是否是禁止连麦
        peerCount.value =
            LiveRoomJNI.getRoomInfo()?.propers?.call_list_peer_cnt   //同屏数量
        multiLinkEnabled.value =
            LiveRoomJNI.getRoomInfo()?.propers?.enable_call_list_multi == 1 //是否开启多人连麦
        // Example: multi-link on with a count of 1 (or null, read as 1) becomes 2; multi-link off
        // with a count of 3 becomes 1.
        if (multiLinkEnabled.getValueNotNull(false)) {
            if (peerCount.getValueNotNull(1) < 2) peerCount.value = 2
        } else {
            if (peerCount.getValueNotNull(1) > 1) peerCount.value = 1
        }
    }

    override fun onRoomStateRefreshed(data: JSONObject?) {
        super.onRoomStateRefreshed(data)
        peerCount.value = data?.getInt("call_list_peer_cnt")
        // Rebuilds the empty seats for the new count, but only when a seat list already exists.
        fillSeatList()
        Logger.log("reportLatestLiveRoomStatus", "onChangeCallListConfigNotify")
        linkViewModel.reportLatestLiveRoomStatus()
    }

    override fun onUserStateChanged(userInfo: LRoomUserInfo?, data: JSONObject?) {
        // The broadcaster refetches the whole call list. A viewer only reacts to its own entry,
        // with a toast when _call_list_invite is "1".
        if (roomViewModel.broadcasting) {
            LiveRoomJNI.getCallList()
        } else if (userInfo != null && userInfo.uid == roomViewModel.myUid) {
            if (data?.optString("_call_list_invite") == "1")
                ToastHelper.show(HSingApplication.getInstance(), R.string.already_apply_link)
        }

    }

    override fun onLiveUsersUpdated(userList: MutableList<LRoomUserInfo>, data: JSONObject?) {
        linkUsers.value = userList
    }

    override fun onUserPairSync(operator: LRoomUserInfo?, user: LRoomUserInfo?, data: JSONObject?) {
        // Only the broadcaster refreshes the call list here.
        if (roomViewModel.broadcasting) {
            LiveRoomJNI.getCallList()
        }
    }

    /**
     * Clears the own link and the applicant list, and stamps no call time.
     */
    override fun onUserUnbanned(operator: LRoomUserInfo?, data: JSONObject?) {
        lastCallTime = 0
        linkUsers.value = null
        linkStatus.value = 0
    }

    override fun onUserBlocked(operator: LRoomUserInfo?, data: JSONObject?) {
        turnCallList.value = true
    }

    /**
     * Lifts the call ban and clears the applicant list and call time; linkStatus stays as it was.
     */
    override fun onUserEvicted(operator: LRoomUserInfo?, data: JSONObject?) {
        lastCallTime = 0
        turnCallList.value = false
        linkUsers.value = null
    }

    override fun onUserConnected(operator: LRoomUserInfo?, user: LRoomUserInfo?, data: JSONObject?) {
        // For the local user it marks the link on, puts the audio engine into link mode 1, and
        // posts event -24 with false. It sets the link-started flag only if it is not already set.
        if (user != null && user.uid == LiveRoomJNI.getMyUid()) {
            lastCallTime = 0

            linkStatus.value = 1 // 请求连麦成功并且成功连麦后，改为已连麦

            AudioEngine.getInstance().setLinkMode(1)
            val msg = EventSubscriber.EventMessage(-24)
            msg.value = false
            EventSubscriber.getInstance().post(msg)

            if (!linkViewModel.isLinkStarted()) {
                linkViewModel.setLinkStarted(true)
            }
        }
        if (user != null) {
            seatList.value?.let {
                try {
                    // The seat index comes from the user's own _call_list_seat. For seat 1, seats
                    // [X, Y, Z] become [X, user, Z]; an index out of range is caught and logged,
                    // and the seats are left as they were.
                    it.removeAt(user.propers._call_list_seat)
                    it.add(user.propers._call_list_seat, user)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            userJoined.value = user       //用户加入连麦
        }
        Logger.log("reportLatestLiveRoomStatus", "onConfirmApplyCallNotify")
        linkViewModel.reportLatestLiveRoomStatus()

    }

    override fun onUserJoined(user: LRoomUserInfo?, data: JSONObject?) {
        super.onUserJoined(user, data)

        user?.let {
            linkedUids.remove(user.uid)
        }
    }

    override fun onUserPairListUpdated(operator: LRoomUserInfo?, target: LRoomUserInfo?, data: JSONObject?, userList: MutableList<LRoomUserInfo>) {
        super.onUserPairListUpdated(operator, target, data, userList)
        // The incoming list becomes the seat list as it is. peerCount is written only when the
        // count differs, and a missing field reads as 0 through optInt.
        seatList.value = userList
        linkCount.value = data?.optInt("call_list_count")
        val newPeerCount = data?.optInt("call_list_peer_cnt")
        if (newPeerCount != null) {
            if (peerCount.getValueNotNull(0) != newPeerCount) {
                peerCount.value = newPeerCount
            }
        }
        multiLinkEnabled.value = data?.optInt("enable_call_list_multi") == 1
        // Same clamp as in onAudienceUpdatedLive, so the screen count always agrees with the
        // multi-link flag.
        if (multiLinkEnabled.getValueNotNull(false)) {
            if (peerCount.getValueNotNull(1) < 2) {
                peerCount.value = 2
            }
        } else {
            if (peerCount.getValueNotNull(1) > 1) {
                peerCount.value = 1
            }
        }
    }

    override fun onUserMoved(sourceUser: LRoomUserInfo?, user: LRoomUserInfo?, data: JSONObject?) {
        // A null count stays null; otherwise it drops by one.
        val count = linkCount.value
        linkCount.value = count?.minus(1)
        if (user != null) {
            removeSeatUser(user)
        }
        // userLeft is published even when user is null.
        userLeft.value = user
        // Only a viewer leaving its own link goes back to audio link mode 0 and posts event -24
        // with true. Here linkStatus drops to 0 only in multi-link mode.
        if (user != null && user.uid == LiveRoomJNI.getMyUid() && !roomViewModel.broadcasting) {
            lastCallTime = 0
            AudioEngine.getInstance().setLinkMode(0)
            val msg = EventSubscriber.EventMessage(-24)
            msg.value = true
            EventSubscriber.getInstance().post(msg)
            if (multiLinkEnabled.getValueNotNull(false)) {
                linkStatus.value = 0
            }
        }
        if (roomViewModel.broadcasting) {
            LiveRoomJNI.getCallList()
        }
        // This reset also runs while broadcasting, so a broadcaster's own multi-link leave clears
        // linkStatus too.
        if (multiLinkEnabled.getValueNotNull(false) && user != null && user.uid == LiveRoomJNI.getMyUid()) {
            linkStatus.value = 0
        }
        Logger.log("reportLatestLiveRoomStatus", "onHangUpNotify")
        linkViewModel.reportLatestLiveRoomStatus()
    }


}
