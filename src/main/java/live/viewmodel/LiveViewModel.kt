/*
 * Manages the state of one live room page and carries out joining, leaving and room events.
 * Callbacks from the room listener write LiveData fields, plain flags and the sibling view models,
 * and the page observes them. Room and user data are read from LiveRoomJNI. Quick messages,
 * fast-PK info and special offers are fetched over HTTP on the IO dispatcher and posted back.
 * onAudienceUpdatedLive sets joined, joinTime, roomId, myUid and office, which the getters and
 * exitRoom read afterwards. exitRoom tears down audio, the native room and the service, posts its
 * reason on resultChannel (the same object as roomEvent and getRoomCommand()), and then updates
 * once-only watch-time analytics kept in preferences.
 */
package live.viewmodel

import JNI.pack.LiveRoomJNI
import android.graphics.Point
import android.os.SystemClock
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewModelScope
import audio.AudioEngine
import app.coroutines.AppViewModelStoreSupplier
import app.coroutines.LiveRoomListener
import app.coroutines.SharedViewModelFactorySupplier
import ext.formatValue
import ext.getValueNotNull
import hl.BaseViewModel
import binding.LiveData2
import net.HttpClient
import app.stats.FirstTwoDaysTracker
import app.util.Analytics
import app.util.ApiConfig
import app.util.AppConfig
import app.util.DateUtils
import app.util.GiftTrackingHelper
import app.util.Logger
import app.util.PreferenceStore2
import app.util.ResourceProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.model.LGiftInfo
import com.quavovo.hsing.model.LRoomInfo
import com.quavovo.hsing.model.LRoomSticker
import com.quavovo.hsing.model.LRoomUserInfo
import com.quavovo.hsing.model.QuickSpeech
import com.quavovo.hsing.model.QuickSpeechResp
import com.quavovo.hsing.model.SpecialOffer
import com.quavovo.hsing.model.UserInfo
import com.quavovo.hsing.room.live.LiveRoomConfig
import com.quavovo.hsing.room.live.bean.LiveMsgItem
import com.quavovo.hsing.room.live.bean.LivePKFastBean
import com.quavovo.hsing.room.live.bean.LivePKFastResults
import com.quavovo.hsing.room.live.bean.LiveRoomRedPacket
import com.quavovo.hsing.room.live.bean.ReceiverCharmsData
import com.quavovo.hsing.ui.photopicker.entity.Item
import com.hou.ev.R
import live.entry.LiveRoomService
import java.util.Timer
import kotlin.concurrent.schedule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * 直播间 ViewModel
 */
class LiveViewModel : BaseViewModel(), LiveRoomListener {


    /**
     * Each ViewModelLazy gets its model from the store and factory that the two suppliers give.
     * The model is created or looked up on the first read of the property that delegates to it,
     * not when this class is built. The lazy's name does not always match the class it holds:
     * pkModel, for example, gives a RoomUserInfoViewModel.
     */
    private val roomModel = ViewModelLazy(
        LiveRoomViewModel2::class,
        AppViewModelStoreSupplier.INSTANCE,
        SharedViewModelFactorySupplier.INSTANCE
    )
    private val pkModel = ViewModelLazy(
        RoomUserInfoViewModel::class,
        AppViewModelStoreSupplier.INSTANCE,
        SharedViewModelFactorySupplier.INSTANCE
    )
    private val giftModel = ViewModelLazy(
        LiveMsgViewModel::class,
        AppViewModelStoreSupplier.INSTANCE,
        SharedViewModelFactorySupplier.INSTANCE
    )
    private val micModel = ViewModelLazy(
        LiveMicViewModel::class,
        AppViewModelStoreSupplier.INSTANCE,
        SharedViewModelFactorySupplier.INSTANCE
    )
    private val chatModel = ViewModelLazy(
        LiveLinkViewModel::class,
        AppViewModelStoreSupplier.INSTANCE,
        SharedViewModelFactorySupplier.INSTANCE
    )
    private val seatModel = ViewModelLazy(
        CherishTaskViewModel::class,
        AppViewModelStoreSupplier.INSTANCE,
        SharedViewModelFactorySupplier.INSTANCE
    )
    private val speechModel = ViewModelLazy(
        LiveUserCardViewModel::class,
        AppViewModelStoreSupplier.INSTANCE,
        SharedViewModelFactorySupplier.INSTANCE
    )

    /**
     * The properties below are the read side of the lazies above. Touching one, for example
     * through seatList or roomMode, resolves its model at that point.
     */
    private val roomViewModel: LiveRoomViewModel2 by roomModel
    private val roomUserInfoViewModel: RoomUserInfoViewModel by pkModel
    private val msgViewModel: LiveMsgViewModel by giftModel

    private val micViewModel: LiveMicViewModel by micModel

    private val linkViewModel: LiveLinkViewModel by chatModel

    private val userCardViewModel: LiveUserCardViewModel by speechModel

    /**
     * Wall-clock time of the last successful join. exitRoom turns it into watch minutes and then
     * sets it back to 0, so a second exit without a new join counts 0 minutes.
     */
    private var joinTime = 0L

    val createTime = System.currentTimeMillis()

    /**
     * 24 × 3600 × 1000 = 86,400,000 ms, one day. The L suffix makes the result a Long.
     */
    val dayMillis = 24 * 3600 * 1000L

    /**
     * Reads false until clearModelOpen has been given a value.
     */
    val isModelOpen: Boolean get() = clearModelOpen.getValueNotNull(false)

    fun isNotBroadcasting() = broadcasting.not()

    val photoSelection = MutableLiveData<Pair<Item, String>>()

    val notifyCount = MutableLiveData<Int>()

    /**
     * The request runs on Dispatchers.IO, so the result must go out through postValue, not
     * setValue. Failed replies leave quickSpeeches as it was.
     */
    private fun loadQuickMessages(anchorRoomId: Int) {
        // 获取快捷语 - 在IO线程执行网络请求
        viewModelScope.launch(Dispatchers.IO) {
            val requestParams = HashMap<String, Any>().apply {
                this["action"] = "RoomText.getQuickMessages"
                this["rid"] = anchorRoomId
                this["room_type"] = 2
                this["uid"] = HSingApplication.getContext().uid
                this["token"] = HSingApplication.getContext().token
            }

            val apiBaseUrl = ApiConfig.BASE_URL

            val response = request(apiBaseUrl, HttpClient.HttpMethod.GET, requestParams,
                QuickSpeechResp::class.java)

            // 请求成功时通过 postValue 更新快捷语列表
            if (response.isSuccess) {
                // A successful reply with no data or no list still posts null, so observers must
                // accept a null list.
                quickSpeeches.postValue((response.data as QuickSpeechResp?)?.list)
            }
        }
    }

    val roomUserInfo = MutableLiveData<LRoomUserInfo>()

    val seatEvent = MutableLiveData<Int>()

    val livingAnchor = MutableLiveData<LRoomUserInfo>()

    /**
     * In an official room with a known anchor, this returns that anchor. Otherwise it returns the
     * native current user, which may be null.
     */
    val livingUserInfo: LRoomUserInfo?
        get() = if (office && livingAnchor.value != null) {
            livingAnchor.value
        } else {
            LiveRoomJNI.getCurrentUser()
        }

    /**
     * Example: office true and an anchor with uid 501 gives 501. In any other case it gives
     * roomId, which stays 0 until a join sets it.
     */
    val livingUid: Int
        get() = if (office && livingAnchor.value != null) {
            livingAnchor.value!!.uid
        } else {
            roomId
        }
    /**
     * Fallback order: the anchor's channel in an official room, then the native current user's
     * channel, then the name saved at join. The `!!` relies on the null check just before it in
     * the same expression.
     */
    val channelName: String
        get() {
            return if (office && livingAnchor.value != null) {
                livingAnchor.value!!.propers.dynamic_channel_name
            } else {
                val info = LiveRoomJNI.getCurrentUser()
                info?.propers?.dynamic_channel_name ?: dynamicChannelName
            }
        }

    var ticket = ""

    var session = ""

    var autoRefresh = true

    val timeLong = MutableLiveData<Long>()

    var resolution = LiveRoomConfig.Resolution.PX720.ordinal

    private var dynamicChannelName: String = ""

    /**
     * Maps the resolution ordinal to a (first, second) pair. PX720 gives 720×1280, PX480 gives
     * 854×480 and PX360 gives 640×360. Any other ordinal also gives 720×1280.
     */
    val resolutionPair: Pair<Int, Int>
        get() = if (resolution == LiveRoomConfig.Resolution.PX720.ordinal)
            (720 to 1280) else if (resolution == LiveRoomConfig.Resolution.PX480.ordinal) (854 to 480)
        else if (resolution == LiveRoomConfig.Resolution.PX360.ordinal) (640 to 360)
        else (720 to 1280)

    companion object


    private val delayMs = 1000
    //快捷语
    val quickSpeeches = MutableLiveData<List<QuickSpeech>>()

    val resultChannel = LiveData2<Int>()
    /**
     * Null until linkViewModel has published a seat list.
     */
    val seatList: List<LRoomUserInfo>?
        get() = linkViewModel.seatList.value

    /**
     * Room info from the native layer takes precedence when it has propers. Without it, the mode
     * is MODE_PK when micViewModel reports PK mode, and MODE_LINK otherwise.
     */
    val roomMode: Int
        get() {
            val info = LiveRoomJNI.getRoomInfo()
            val propers = info?.propers
            if (propers != null) {
                return propers.room_mode
            }
            return if (micViewModel.isPkMode()) LRoomInfo.MODE_PK
            else if (linkViewModel.hasLinkedUser()) LRoomInfo.MODE_LINK else LRoomInfo.MODE_LINK
        }

    // 1：连麦中，2：PK中，0：其他
    val interactionType: Int
        get() = if (linkViewModel.hasLinkedUser()) 1 else if (micViewModel.isPkStarted()) 2 else 0

    /**
     * The three Boolean LiveData here have no value until first set. Readers such as isModelOpen
     * use getValueNotNull with a default.
     */
    val clearModelOpen = MutableLiveData<Boolean>()
    val feeVisible = MutableLiveData<Boolean>()
    val sessionOpen = MutableLiveData<Boolean>()

    val sticker = MutableLiveData<LRoomSticker>()
    /**
     * Cleared on every exitRoom. It is not thread-safe, so it must be changed from a single
     * thread.
     */
    val pendingIds = java.util.ArrayList<Long>()
    val pkFastBean = MutableLiveData<LivePKFastBean>()

    val pkFastResults = MutableLiveData<LivePKFastResults>()
    val loadingVisible = MutableLiveData<Boolean>()
    val viewPosition = MutableLiveData<Pair<View, Point>>()
    val overlayPosition = MutableLiveData<Pair<View, Point>>()
    val loadingText: String = ResourceProvider.getInstance().getText(R.string.loading)
    val allowMultiGift = LiveData2<Boolean>()
    val receiverCharms = MutableLiveData<ReceiverCharmsData>()
    /**
     * The plain flags below are read and written without synchronization. Timer and IO callbacks
     * therefore must not write them.
     */
    var joinPending = false

    var micIndex = 0

    var pendingCount = 0

    var exiting = false
/**
 * 是否加入了房间
 */
    var joined = false
    /**
     * Makes the live-code report in onLiveCodeReceived happen at most once for each instance of
     * this view model.
     */
    private var reported = false
    var initialized = false
    var office = false
        private set
    var multiGift = false
    var fastPk = false
        private set
    var giftLevel = 0

    var myUid = 0
    var roomId = 0
    var broadcasting = false

    var userInfo: UserInfo? = null

    var viewerCount = 0

    public var zoom: Float = 0.0f

    public var offset: Float = 0.0f

    /**
     * 进房开始时间，用于上报进房耗时
     */
    var startElapsedTime = 0L

    /** Audio-only mode of the room's video: true while the picture is off. */
    val audioMode = MutableLiveData<Boolean>()

    /** Whether the own mic is open. */
    val micOpened = MutableLiveData<Boolean>()

    /** Whether the room has an anchor on stream (an official room may be waiting for one). */
    val hasAnchor = MutableLiveData<Boolean>()

    /** Room commands for the page, the same channel as getRoomCommand(): 1 a (re)join began, 12 the live ended. */
    val roomEvent: MutableLiveData<Int> get() = resultChannel

    val roomTip = MutableLiveData<String>()

    /** The screen mode of the video, 1 by default. */
    val screenMode = MutableLiveData<Int>()

    /** A screenshot to send as a gift: the target and what was taken. */
    val screenshotEvent = MutableLiveData<Pair<*, *>>()

    /** The remote users whose streams are already shown. */
    val remoteUids = ArrayList<Long>()

    /**
     * Private lifecycle flags, each written only through its setter below. streamReady backs
     * isChannelJoined and enterHandled backs isFirstEnter.
     */
    private var streamReady = false
    private var joinResult = -1
    private var enterHandled = false
    private var entered = false
    private var firstFrameRendered = false
    private var officialPerforming = false
    private var connectedOfficialRid = 0
    private var followGuideShown = false
    private var paused = false
    private var from = 0
    private var rejoin = 0

    /**
     * Returns the same LiveData2 as roomEvent, so both see the reasons that exitRoom posts.
     */
    fun getRoomCommand(): MutableLiveData<Int> = resultChannel

    /** The user who started the live in this room is its anchor. */
    fun isAnchor() = broadcasting

    /** The rtc channel is joined once its stream reports ready. */
    fun isChannelJoined() = streamReady

    fun setStreamReady(ready: Boolean) {
        streamReady = ready
    }

    /** The result code of the last rtc join request (0 accepted). */
    fun setJoinResult(result: Int) {
        joinResult = result
    }

    /** The rtc channel's video size, from the resolution chosen for the live. */
    fun getChannelOption(): Pair<Int, Int> = resolutionPair

    /** True until the first enter of this room was handled. */
    fun isFirstEnter() = !enterHandled

    fun setEnterHandled(handled: Boolean) {
        enterHandled = handled
    }

    fun setEntered(value: Boolean) {
        entered = value
    }

    fun setFirstFrameRendered(value: Boolean) {
        firstFrameRendered = value
    }

    fun setFrom(value: Int) {
        from = value
    }

    fun setRejoin(value: Int) {
        rejoin = value
    }

    /** Whether the own user holds a link seat. */
    fun isLinkMic() = linkViewModel.isSelfLinked()

    /** Whether anyone holds a link seat. */
    fun isInLink() = linkViewModel.hasLinkedUser()

    /** The user on the first link seat, 0 when none. */
    fun getLinkUid() = seatList?.firstOrNull { it.uid > 0 }?.uid ?: 0

    /** 1 for the fast PK seat mode, 0 otherwise. */
    fun getFastPkState() = if (fastPk) 1 else 0

    /**
     * The flag is written only through setOfficialPerforming.
     */
    fun isOfficialPerforming() = officialPerforming

    /** The official room's countdown tip stays hidden while the screen is cleared. */
    fun isOfficialTipHidden() = isModelOpen

    /** A video live shows the anchor's picture; in audio mode only the voice is heard. */
    fun isVideoLive() = !audioMode.getValueNotNull(false)

    /** The kind of live for its end screen: 1 a video live, 0 an audio one. */
    fun liveType() = if (isVideoLive()) 1 else 0

    /** The title the anchor gave the live on the start page. */
    private var title = ""

    fun setLiveTitle(value: String) {
        title = value
    }

    /** The live's title as the anchor gave it, and its cover as the room has it. */
    fun getLiveTitle(): String = title

    /**
     * Empty when the native room info or its cover is missing.
     */
    fun getLiveCover(): String = LiveRoomJNI.getRoomInfo()?.roomCover ?: ""

    /** The live's tag; the room keeps none, so a restarted live has no tag. */
    fun getLiveTag(): String = ""

    /** Whether the room muted the user (role 2000), so the mic can't be used. */
    fun isMicForbidden(): Boolean = LiveRoomJNI.getLRoomUserInfo(myUid)?.role == 2000

    /**
     * officialRoomId and watchRoomId both read the value stored here.
     */
    fun setOfficialPerforming(value: Boolean) {
        officialPerforming = value
    }

    /** The official room this anchor is connected to, 0 when none. */
    fun setConnectedOfficialRid(rid: Int) {
        connectedOfficialRid = rid
    }

    fun officialRoomId() = connectedOfficialRid

    /** The room to watch again after a reconnect: the connected official room. */
    fun watchRoomId() = connectedOfficialRid

    /**
     * Written only by the page through setFollowGuideShown.
     */
    fun isFollowGuideShown() = followGuideShown

    fun setFollowGuideShown(value: Boolean) {
        followGuideShown = value
    }

    /** Remote audio stays muted while the room is minimized. */
    fun isPaused(): Boolean? = paused

    /**
     * This is the only place in the class that writes paused.
     */
    fun onMinimize() {
        paused = true
    }


    /**
     * The three exit helpers differ only in the reason code that exitRoom posts to resultChannel.
     */
    fun exitRoomOnError() {
        exitRoom(3)
    }

    fun exitRoomByBack() {
        exitRoom(11)
    }

    fun exitRoomOnKick() {
        exitRoom(10)
    }

    /**
     * Does nothing while the feature switch is off. Each call starts two more collectors that last
     * for viewModelScope, so call it once per instance. collectLatest cancels the block for an
     * older emission when a newer one arrives, and every emission from either flow posts true.
     */
    fun initAllowMultiGift() {
        if (AppConfig.isFeatureEnabled()) {
            viewModelScope.launch {
                micViewModel.micFlow.collectLatest {
                    allowMultiGift.postValue(true)
                    Logger.debug("LiveRoomAllowMultiGiftProcess", it?.formatValue())
                }
            }
            viewModelScope.launch {
                linkViewModel.linkerChangeFlow.collectLatest {
                    allowMultiGift.postValue(true)
                    Logger.debug("LiveRoomAllowMultiGiftProcess", it.formatValue())

                }
            }
        }
    }

    /**
     * 退出房间
     */
    fun exitRoom(reason: Int = 3) {
        // The order matters. Audio stops and a running live is finished before the native room is
        // left. Only after that are the report content read and the reason posted, and the service
        // and audio engine released last.
        FirstTwoDaysTracker.eventLogger.onRoomExited("Stay_in_a_live_room_for_a_total_of_more_than_30_minutes_in_the_first_two_days")
        pendingIds.clear()
        AudioEngine.instance.stop()
        if (broadcasting) {
            LiveRoomJNI.finishLive()
        }

        LiveRoomJNI.LeaveRoom()


        Analytics.reportRoom("anchor_room", LiveRoomJNI.getReportContent())
        exiting = false
        joined = false
        resultChannel.postValue(reason)

        LiveRoomService.instance.releaseService()
        AudioEngine.instance.release()

        // Example: joined at 1,000,000 ms and exiting at 1,720,000 ms gives 720,000 ms, which
        // DateUtils turns into minutes. If no join was recorded, the duration is 0.
        val duration = if (joinTime > 0) System.currentTimeMillis() - joinTime else 0L
        joinTime = 0L

        val minutes = DateUtils.elapsedMinutes(duration)

        // Each event is guarded by its own preference flag, so it is logged once per install. With
        // 5 minutes, only the three-minute event fires and report_live_time stays true. With 12
        // minutes, both events fire and report_live_time becomes false, so later exits skip this
        // block.
        if (PreferenceStore2.instance().getBoolean("report_live_time", true)) {
            if (minutes >= 3) {
                if (PreferenceStore2.instance().getBoolean("enter_live_three_minute", true)) {
                    PreferenceStore2.instance().putBoolean("enter_live_three_minute", false)
                    Analytics.logEvent("enter_live_three_minute")
                }
                if (minutes >= 10) {
                    if (PreferenceStore2.instance().getBoolean("enter_live_ten_minute", true)) {
                        PreferenceStore2.instance().putBoolean("enter_live_ten_minute", false)
                        Analytics.logEvent("enter_live_ten_minute")
                        Analytics.logEventRes(R.string.in_live_10, null)
                    }
                    PreferenceStore2.instance().putBoolean("report_live_time", false)
                }
            }
        }
        // total_live keeps adding minutes across sessions. Example: 170 stored plus 15 gives 185,
        // which is at least 180, so in_live_total_3 is logged once. When the total reaches 420,
        // in_live_total_7 is logged and accumulation stops for good.
        if (PreferenceStore2.instance().getBoolean("report_total_live_time", true)) {
            val currentTotal = PreferenceStore2.instance().getInt("total_live", 0)
            val total = currentTotal + minutes.toInt()
            PreferenceStore2.instance().putInt("total_live", total)
            if (total >= 180) {
                if (PreferenceStore2.instance().getBoolean("in_live_total_3", true)) {
                    PreferenceStore2.instance().putBoolean("in_live_total_3", false)
                    Analytics.logEventRes(R.string.in_live_total_3, null)
                }
                if (total >= 420) {
                    if (PreferenceStore2.instance().getBoolean("in_live_total_7", true)) {
                        PreferenceStore2.instance().putBoolean("in_live_total_7", false)
                        Analytics.logEventRes(R.string.in_live_total_7, null)
                    }
                    PreferenceStore2.instance().putBoolean("report_total_live_time", false)
                }
            }
        }
    }

    /**
     * 只退出房间
     */
    fun leaveRoom() {
        // A shorter teardown than exitRoom. It does not call LeaveRoom, does not post a reason and
        // records no watch time. It also resets the audio engine instead of releasing it.
        if (broadcasting) {
            LiveRoomJNI.finishLive()
        }

        exiting = false
        joined = false
        LiveRoomService.instance.releaseService()
        AudioEngine.instance.reset()
    }

    /**
     * 加入房间成功回调
     */
    override fun onAudienceUpdatedLive(
        rid: Int,
        json: JSONObject?,
        users: List<LRoomUserInfo>?
    ) {
        // If the service has lost its store owner, it is initialized again before any shared model
        // is used.
        if (LiveRoomService.instance.viewModelStoreOwner == null) {
            Logger.info("LiveRoom LiveViewModel", "onJoinSuccess viewModelStoreOwner==null")
            LiveRoomService.instance.initService()
        }
        // Sets joined, joinTime, roomId and myUid, which exitRoom and the getters read.
        // roomUserInfo, livingAnchor and timeLong are written with setValue, so this callback must
        // run on the main thread.
        office = json?.optInt("is_office") == 1
        joined = true
        joinTime = System.currentTimeMillis()
        roomId = rid
        roomUserInfo.value = LiveRoomJNI.getCurrentUser()
        livingAnchor.value = roomUserInfo.value

        // Example: startElapsedTime 10,000 and now 12,500 gives a reported enter duration of 2,500
        // ms. If startElapsedTime was never set, the result is the whole uptime.
        val enterTime = (SystemClock.elapsedRealtime() - startElapsedTime).toInt()
        GiftTrackingHelper.instance.reportEnterDuration(enterTime, roomUserInfo.value?.uid.toString())

        if (roomUserInfo.value != null) {
            dynamicChannelName = roomUserInfo.value?.propers?.dynamic_channel_name ?: ""
        }
        myUid = LiveRoomJNI.getMyUid()
        // Viewers only. After 500 ms on the Timer's own thread, the own user is sent to roomClient
        // as joined. The finally block cancels the timer so its thread ends even if the call
        // throws.
        if (broadcasting.not()) {
            val timer = Timer()
            timer.schedule(500) {
                try {
                    val user = LiveRoomJNI.getUser(myUid)
                    Logger.info("LiveCallback", "LiveCallback:onUserAdd")
                    LiveRoomService.instance.roomClient?.onUserJoined(user, null)
                } finally {
                    timer.cancel()
                }
            }
        }
        // json must be non-null from here on. The `!!` throws on null, and the lines after it use
        // json directly.
        if (json?.has("timelong")!!) {
            timeLong.value = json.getLong("timelong")
        }
        if (office) {
            userCardViewModel.loadLiveAnchorInfo(rid)
        }
        fastPk = json.optInt("open_fast_pk") == 1
        // The anchor uid goes into the fast-PK request, while the quick-message request uses the
        // room id.
        val anchorRoomId = roomUserInfo.value?.uid ?: 0
        checkPkFast(anchorRoomId)
        loadQuickMessages(rid)
        parseReceiverCharms(json)
    }

    /**
     * 查询主播的快速PK信息
     */
    private fun checkPkFast(anchorRoomId: Int) {
        // 在IO线程执行网络请求
        viewModelScope.launch(Dispatchers.IO) {
            // Runs on IO. The reply is delivered with postValue.
            val requestParams = HashMap<String, Any>().apply {
                this["uid"] = HSingApplication.getContext().uid
                this["token"] = HSingApplication.getContext().token
                this["action"] = "LivePk.getAnchorFastPKInfo"
                this["anchor"] = anchorRoomId
            }

            val apiBaseUrl = ApiConfig.BASE_URL

            val response = BaseViewModel.request(apiBaseUrl, HttpClient.HttpMethod.GET,
                requestParams, LivePKFastBean::class.java)

            // 仍是当前主播时才通过 postValue 更新结果
            if (response.response_data != null) {
                // The reply is dropped if the current anchor changed while the request was in
                // flight. Example: the request was for uid 501, but roomUserInfo now holds 777, so
                // nothing is posted.
                if (roomUserInfo.value != null) {
                    if (anchorRoomId == roomUserInfo.value!!.uid) {
                        pkFastBean.postValue(response.response_data)
                    }
                }
            }
        }
    }
    /**
     * 查询特惠礼包
     */
    suspend fun loadSpecialOffer() = withContext(Dispatchers.IO) {
            // withContext moves the blocking request to IO, so the function can be called from the
            // main thread. It returns the reply's response_data.
            val requestParams = HashMap<String, Any>().apply {
                this["uid"] = HSingApplication.getContext().uid
                this["token"] = HSingApplication.getContext().token
                this["action"] = "Gift.specialOffer"
            }

            val apiBaseUrl = ApiConfig.BASE_URL

            val response = BaseViewModel.request(apiBaseUrl, HttpClient.HttpMethod.GET,
                requestParams, SpecialOffer::class.java)

            // 处理响应结果
            response.response_data
    }

    /**
     * Reads the fast-PK switch from the room's own properties at live start instead of from the
     * join json.
     */
    override fun onLiveStarted() {
        fastPk = LiveRoomJNI.getRoomInfo().propers.open_fast_pk == 1
    }

    override fun onLiveLevelChanged(
        rid: Int,
        level: Int,
        addLevel: JSONObject
    ) {
        // A level change hides the loading view, and onUserRewarded shows it.
        super.onLiveLevelChanged(rid, level, addLevel)
        roomViewModel.refreshUserNumber()
        loadingVisible.postValue(false)
    }

    override fun onUserJoined(user: LRoomUserInfo?, json: JSONObject?) {
        // secondUserInfo is set with setValue, so this callback must arrive on the main thread.
        super.onUserJoined(user, json)
        roomViewModel.refreshUserNumber()
        roomUserInfoViewModel.secondUserInfo.value = user
    }

    override fun onUserFollowed(user: LRoomUserInfo, json: JSONObject) {
        super.onUserFollowed(user, json)
        roomViewModel.refreshUserNumber()
        roomUserInfoViewModel.firstUserInfo.value = user
    }

    override fun onUserIntPair(
        user: LRoomUserInfo?,
        seat: Int,
        other: LRoomUserInfo
    ) {
        super.onUserIntPair(user, seat, other)
        // Only seat changes for the own user reach seatEvent.
        if (user != null){
            if (user.uid == LiveRoomJNI.getMyUid()) {
                seatEvent.postValue(seat)
            }
        }

    }

    /**
     * The code is reported only in the user's own room, where myUid equals roomId, and only once
     * per instance. joined is cleared every time.
     */
    override fun onLiveCodeReceived(liveCount: Int, mic: Int, json: String?) {
        joined = false
        if (myUid == roomId && reported.not()) {
            reported = true
            GiftTrackingHelper.instance.reportCode(liveCount, mic)
        }
    }

    override fun onUserPairAction(action: Int, askUser: LRoomUserInfo?, fromUser: LRoomUserInfo, askInfo: JSONObject?) {
        super.onUserPairAction(action, askUser, fromUser, askInfo)
        // For actions 0 and 4, the anchor's fan count is changed in place. Assigning the same
        // object back to the LiveData makes it notify observers. Example: 99 becomes "100" for
        // action 0.
        when (action) {
            0 -> {
                livingAnchor.value?.apply {
                    setFansNum((getFansNum() + 1).toString())
                }
                livingAnchor.value = livingAnchor.value
            }
            4 -> {
                livingAnchor.value?.apply {
                    setFansNum((getFansNum() - 1).toString())
                }
                livingAnchor.value = livingAnchor.value
            }
            6 -> {
                // With askInfo present but no ftype, the item type is 40. Otherwise an anchor-type
                // ftype also gives 40. Failing that, type 6 gives 41 and any other type gives 12.
                // A null askInfo reads type and ftype as 0.
                val liveMsgItem: LiveMsgItem = if (askInfo != null && !askInfo.has("ftype")) {
                    LiveMsgItem(askUser, null, "receive", 40)
                } else {
                    val type = askInfo?.optInt("type") ?: 0
                    val ftype = askInfo?.optInt("ftype") ?: 0
                    if (LiveRoomRedPacket.isAnchorType(ftype)){
                        LiveMsgItem(askUser, null, "receive", 40)
                    }else{
                        when (type) {
                            6 -> LiveMsgItem(askUser, null, "receive", 41)
                            else -> LiveMsgItem(askUser, null, "receive", 12)
                        }
                    }
                }
                msgViewModel.dispatchMsgItem(liveMsgItem)
            }
            5 -> {
                // askUser must be non-null. Stickers placed by the own user are ignored here.
                if (askUser!!.uid != HSingApplication.getContext().uid && askInfo != null) {
                    if (askInfo.has("stickerX") &&
                        askInfo.has("stickerY") &&
                        askInfo.has("stickerUrl") &&
                        askInfo.has("stickerType")
                    ) {
                        val packet = sticker
                        var stickerx = (askInfo.optDouble("stickerX"))
                        var stickery = (askInfo.optDouble("stickerY"))
                        // Backslashes are removed from the URL. A missing stickerText reads as an
                        // empty string.
                        val stickerurl = (askInfo.optString("stickerUrl")).replace("\\", "")
                        val stickerText = (askInfo.optString("stickerText"))
                        val stickerType = (askInfo.optInt("stickerType"))
                        packet.postValue(
                            LRoomSticker(
                                stickerx,
                                stickery,
                                stickerurl,
                                stickerText,
                                stickerType
                            )
                        )
                    } else {
                        // Without all four keys, a clear sticker at (-1, -1) is posted when
                        // stickerX or stickerY truncates to -1 after subtracting 0.5. Example:
                        // -1.0 gives -1.5, which truncates to -1 and matches. 0.0 gives -0.5,
                        // which truncates to 0 and does not match.
                        if (((askInfo.optDouble("stickerX") - 0.5).toInt() == -1 ||
                                    (askInfo.optDouble("stickerY") - 0.5).toInt() == -1)
                        ) {
                            sticker.postValue(LRoomSticker(-1.0, -1.0, null, null, 0))
                        }
                    }
                }
            }
        }
    }

    override fun onLiveGiftSent(
        gift: LGiftInfo?,
        sender: LRoomUserInfo?,
        receiver: LRoomUserInfo?,
        count: Int,
        users: List<LRoomUserInfo>?,
        json: JSONObject?
    ) {
        Logger.debug("LiveViewModel", "onRoomGift $gift $sender $receiver $count $users $json")
        // The gift is only logged while the feature switch is off.
        if (!AppConfig.isFeatureEnabled()) {
            return
        }
        parseReceiverCharms(json)
    }

    /**
     * 解析收礼人魅力值
     */
    private fun parseReceiverCharms(json: JSONObject?) {
        // A null json becomes the text "null", which Gson reads as null, so receiverCharms keeps
        // its value. Malformed JSON makes Gson throw. setValue needs the main thread.
        if (AppConfig.isFeatureEnabled()) {
            val charmsJson = json?.optString("receiver_charms").toString()
            val map: Map<Int, String>? =
                Gson().fromJson(charmsJson, object : TypeToken<Map<Int, String>>() {}.type)
            if (map != null) {
                receiverCharms.value = ReceiverCharmsData(map)
            }
        }
    }

    /**
     * Refreshes the user count and shows the loading view. onLiveLevelChanged hides it again.
     */
    override fun onUserRewarded(live: Int, signal: Int, count: LRoomUserInfo, media: JSONObject) {
        super.onUserRewarded(live, signal, count, media)
        roomViewModel.refreshUserNumber()
        loadingVisible.postValue(true)
    }

    override fun onLiveEnded() {
        joined = false
    }

    override fun onCleared() {
        super.onCleared()
        Logger.info("生命周期", "onCleared LiveViewModel")
    }

    fun onClick(view: View) {
        // Only the loading view's cancel button is handled. It leaves through exitRoomOnError,
        // with reason 3.
        when (view.id) {
            R.id.ivLoadingCancel -> {
                exitRoomOnError()
            }
        }
    }



}
