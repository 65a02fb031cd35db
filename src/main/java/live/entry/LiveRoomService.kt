/*
 * Keeps a single shared live-room service that owns the event dispatcher, a view-model store and
 * the current room and user snapshots. initService creates the store and dispatcher once, then
 * registerEvent subscribes a common-message forwarder, the service itself and a fixed set of view
 * models taken from the store, so dispatched events fan out to all of them. The join callback
 * fills the room and user snapshots from LiveRoomJNI, and the code callback clears them.
 * releaseService clears the store, the dispatcher and the cached helpers, and common messages are
 * re-emitted on commonMsgFlow from a main-thread coroutine scope.
 */
package live.entry

import JNI.pack.LiveRoomJNI
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.coroutines.LiveEventDispatcher
import app.coroutines.LiveRoomEventAdapter
import app.coroutines.ViewModelStoreHolder
import app.event.LiveRoomListener
import app.util.Logger
import award.LiveWishingAwardViewModel
import com.quavovo.hsing.activity.NewMsgActivity
import com.quavovo.hsing.model.LRoomInfo
import com.quavovo.hsing.model.LRoomUserInfo
import com.quavovo.hsing.room.live.base.LiveDialogHelper
import com.quavovo.hsing.room.live.views.LiveRtmpView
import com.quavovo.hsing.ui.gift.quicklygivegift.QuickGiftHandler
import app.viewmodel.GiftSource
import handler.HandlerManager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import live.viewmodel.GiftViewModel
import live.viewmodel.HeartViewModel
import live.viewmodel.LiveAnimViewModel
import live.viewmodel.LiveDynamicConfigViewModel
import live.viewmodel.LiveGiftAnimViewModel
import live.viewmodel.LiveInviteViewModel
import live.viewmodel.LiveOnlineAward
import live.viewmodel.LiveRedPacketViewModel
import live.viewmodel.LiveRoomCommonActionViewModel
import live.viewmodel.LiveRoomOptimizeDataViewModel
import live.viewmodel.LiveLinkViewModel as LiveRoomSeatBusinessViewModel
import live.viewmodel.LiveRoomStateViewModel
import live.viewmodel.LiveViewModel as LiveRoomViewModel
import live.viewmodel.LiveSwoopAnimViewModel
import live.viewmodel.LiveUserGradeViewModel
import live.viewmodel.LiveRoomViewModel2 as LiveViewerViewModel
import live.viewmodel.RecruitViewModel
import live.viewmodel.SendGiftViewModel
import live.viewmodel.WishBillViewModel
import org.json.JSONObject
import viewmodel.InviteViewModel
import viewmodel.LivePkViewModel

/**
 * 直播间服务类
 * 负责直播间全局状态管理和事件分发
 */
class LiveRoomService private constructor() : LiveRoomEventAdapter() {

    // === 成员变量分组 ===

    /** 初始化计数器 */
    private var initCount: Int = 0

    /** ViewModel存储持有者 */
    private var viewModelStoreProvider: ViewModelStoreHolder? = null

    /** 直播间事件分发器 */
    var roomClient: LiveEventDispatcher? = null
        private set

    /** 直播间弹窗管理 */
    private var liveDialogMgr: LiveDialogHelper? = null

    /** 是否登录直播间 */
    var isJoined: Boolean = false
        private set

    /**
     * Stays non-null after releaseService, which only clears its store, so later ViewModelProvider
     * lookups on it build fresh view models.
     */
    val viewModelStoreOwner: ViewModelStoreHolder?
        get() = viewModelStoreProvider

    var pkState: Pair<Int, Int>? = null

    val roomInfo: LRoomInfo?
        get() = roomInfo_

    /**
     * Written on join, cleared by onLiveCodeReceived and releaseService; read through roomInfo and
     * isOfficialRoom.
     */
    var roomInfo_: LRoomInfo? = null
        private set
    val userInfo: LRoomUserInfo?
        get() = userInfo_

    private var userInfo_: LRoomUserInfo? = null
    /** 直播流播放控件 */
    private var mPlayerView: LiveRtmpView? = null

    private var activityView: View? = null

    /** 快捷送礼处理器 */
    var quickGiftHandler: QuickGiftHandler? = null
        private set

    // === 协程作用域 ===

    /** 协程作用域（用于服务内部协程操作） */
    private val serviceScope = MainScope()

    companion object {
        /** 单例实例（延迟初始化） */
        val instance: LiveRoomService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // SYNCHRONIZED lazy means the first access from any thread builds the one instance and
            // every later access returns it.
            LiveRoomService()
        }
    }

    /** 事件分发器（SharedFlow实现，多播模式） */
    private val eventFlow: MutableSharedFlow<JSONObject> = MutableSharedFlow()
    /** 公共消息流（只读，用于外部订阅） */
    val commonMsgFlow: SharedFlow<JSONObject> = eventFlow.asSharedFlow()

    /**
     * A join can arrive before anyone called initService, so the store and dispatcher are created
     * here first; the flag and snapshots are then set even if they were already set.
     */
    override fun onAudienceUpdatedLive(type: Int, json: JSONObject?, users: List<LRoomUserInfo>?) {
        Logger.d("LiveRoomService", "onJoinSuccess $type $json $users")
        if (viewModelStoreProvider == null) {
            Logger.e("LiveRoomService", "onJoinSuccess viewModelStoreOwner==null")
            initService()
        }
        isJoined = true
        roomInfo_ = LiveRoomJNI.b()
        userInfo_ = LiveRoomJNI.a()

        // Only non-anchor viewers get the quick gift panel, 800 ms later; the lambda reads
        // quickGiftHandler when it runs, so if it is null by then nothing is shown.
        if (!LiveRoomEntry.getInstance().isSelfAnchor) {
            HandlerManager.getInstance().getHandler().postDelayed({ quickGiftHandler?.show(GiftSource.GiftSourceType.LROOM) }, 800L)
        }

        NewMsgActivity.onLiveRoomJoined()
    }

    /** 注册事件 */
    private fun registerEvent() {
        // With no dispatcher, no listener is registered at all.
        roomClient?.apply {
            // 公共消息转发到消息流
            addListener(object : LiveRoomListener {
                // Null messages are dropped and never reach commonMsgFlow.
                override fun onCommMsg(type: Int, msg: JSONObject?) {
                    if (msg != null) {
                        // MutableSharedFlow() has no replay or buffer, so emit suspends until
                        // current collectors take the message; with no collector the message is
                        // lost.
                        serviceScope.launch {
                            eventFlow.emit(msg)
                        }
                    }
                }
            })

            // Registering the service itself is what routes the join and code callbacks into
            // onAudienceUpdatedLive and onLiveCodeReceived.
            addListener(this@LiveRoomService)
            // initService creates the store before calling here, so this early return only matters
            // if registration happens without a store.
            val provider = viewModelStoreProvider ?: return

            // Each get returns the instance already held in the store for that class, or creates
            // it there, so these listeners are the same objects that getLiveRoomViewModel and the
            // request methods use.
            addListener(ViewModelProvider(provider).get(LiveRoomViewModel::class.java))
            addListener(ViewModelProvider(provider).get(HeartViewModel::class.java))
            addListener(ViewModelProvider(provider).get(GiftViewModel::class.java))
            addListener(ViewModelProvider(provider).get(SendGiftViewModel::class.java))
            addListener(ViewModelProvider(provider).get(LiveOnlineAward::class.java))
            addListener(ViewModelProvider(provider).get(LiveWishingAwardViewModel::class.java))
            addListener(ViewModelProvider(provider).get(LiveAnimViewModel::class.java))
            addListener(ViewModelProvider(provider).get(LiveGiftAnimViewModel::class.java))
            addListener(ViewModelProvider(provider).get(LiveViewerViewModel::class.java))
            addListener(ViewModelProvider(provider).get(LiveDynamicConfigViewModel::class.java))
            addListener(ViewModelProvider(provider).get(LiveUserGradeViewModel::class.java))
            addListener(ViewModelProvider(provider).get(LiveRoomStateViewModel::class.java))
            addListener(ViewModelProvider(provider).get(LiveRedPacketViewModel::class.java))
            addListener(ViewModelProvider(provider).get(LiveInviteViewModel::class.java))
            addListener(ViewModelProvider(provider).get(RecruitViewModel::class.java))
            addListener(ViewModelProvider(provider).get(WishBillViewModel::class.java))
            addListener(ViewModelProvider(provider).get(LiveRoomCommonActionViewModel::class.java))
            addListener(ViewModelProvider(provider).get(LiveRoomSeatBusinessViewModel::class.java))
            addListener(ViewModelProvider(provider).get(LiveRoomOptimizeDataViewModel::class.java))
            addListener(ViewModelProvider(provider).get(LiveSwoopAnimViewModel::class.java))
            addListener(ViewModelProvider(provider).get(InviteViewModel::class.java))
            addListener(ViewModelProvider(provider).get(LivePkViewModel::class.java))
        }
    }
    /**
     * Despite the name, this only calls exitRoomByBack on the room view model, and does nothing
     * before a store exists.
     */
    fun requestRoomData() {
        val provider = viewModelStoreProvider ?: return
        val mLiveRoomViewModel = ViewModelProvider(provider).get(LiveRoomViewModel::class.java)
        mLiveRoomViewModel.exitRoomByBack()
    }
    /** 清空服务，减少引用计数 */
    fun decrementInitCount(){
        Logger.d("LiveRoomService", "clear")
        // initService runs only while the counter is 0 or less, so one decrement after init lets
        // the next initService pass its guard; it then keeps the existing store and dispatcher,
        // because it creates them only when null.
        initCount = initCount - 1
    }
    /**
     * Delegates to leaveRoom on the shared room view model; no-op without a store.
     */
    fun requestRoomUpdate() {
        val provider = viewModelStoreProvider ?: return
        ViewModelProvider(provider).get(LiveRoomViewModel::class.java).leaveRoom()
    }
    /** 获取弹窗管理器实例 */
    val dialogHelper: LiveDialogHelper
        get() {
            // Built on first access and nulled by releaseService, so the next access after a
            // release gets a new helper.
            if (null==liveDialogMgr) {
                liveDialogMgr = LiveDialogHelper()
            }
            return liveDialogMgr!!
        }
    /** 获取直播间ViewModel实例 */
    fun getLiveRoomViewModel(): LiveRoomViewModel? {
        val provider = viewModelStoreProvider ?: return null
        return ViewModelProvider(provider).get(LiveRoomViewModel::class.java)
    }
    /** 初始化服务 */
    fun initService() {
        Logger.d ("LiveRoomService",  "init")
        // The first call raises the counter from 0 to 1, so repeat calls return here until
        // decrementInitCount lowers it.
        if (initCount > 0) {
            return
        }
        initCount = initCount + 1
        if (viewModelStoreProvider == null) {
            viewModelStoreProvider = ViewModelStoreHolder()
        }
        // Listeners are registered only when a new dispatcher is built, so they are never added
        // twice to the same one; after releaseService nulls it, the next init builds and registers
        // a fresh one.
        if (roomClient == null) {
            roomClient = LiveEventDispatcher()
            registerEvent()
        }
    }
    /** 创建快捷送礼处理器 */
    fun createGiftPanel() {
        // Unlike getGiftPanel, this always builds a new handler and drops any existing one without
        // calling release on it.
        quickGiftHandler = QuickGiftHandler()
    }
    /**
     * Creates and caches a handler on first use, so repeat calls return the same one until
     * releaseService.
     */
    fun getGiftPanel(): QuickGiftHandler = quickGiftHandler ?: QuickGiftHandler().also { quickGiftHandler = it }

    /** 是否官方房间 */
    val isOfficialRoom: Boolean
        get() {
            // False when there is no room snapshot or its propers is null.
            return roomInfo != null && roomInfo!!.propers != null && roomInfo!!.propers!!.isOfficial
        }

    /** 释放服务*/
    fun releaseService() {
        // Neither initCount nor the store holder is reset here, so a later initService returns
        // early unless decrementInitCount is called first.
        Logger.d("LiveRoomService", "release")
        // 清理ViewModel存储
        viewModelStoreProvider?.viewModelStore?.clear()
        // 释放事件分发器
        roomClient?.release()
        roomClient = null
        // 清理成员变量
        liveDialogMgr = null
        isJoined = false
        roomInfo_ = null
        userInfo_ = null
        mPlayerView = null
        activityView = null
        quickGiftHandler?.release()
        quickGiftHandler = null
        pkState = null
    }

    /** 重置登录状态 */
    fun resetLoginState() {
        isJoined = false
    }

    /**
     * A failed join clears only the joined flag and snapshots; the dispatcher, store and gift
     * handler stay.
     */
    override fun onLiveCodeReceived(type: Int, code: Int, msg: String?) {
        Logger.d("LiveRoomService", "onJoinFailed $type $code $msg")
        isJoined = false
        roomInfo_ = null
        userInfo_ = null
    }
}
