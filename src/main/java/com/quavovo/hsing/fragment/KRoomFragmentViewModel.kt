/*
 * Turns room event-bus messages and repository flows into one stream of GiftUiEvent objects for a
 * room fragment. Each bus message is routed by eventBusSubscriber, which updates
 * WorldBossRepository or this view model's state and then emits onto uiEventFlow. The fragment
 * drains that flow through onReceiveEvent. Boss counter changes are also serialised with Gson and
 * posted back on the bus by notifyWebChange. bossAppearState and bossBigViewState are combined
 * with repository flows to drive the quick-gift button and the big boss view, and the big-view
 * combination is only collected after a successful getBossBaseInfo.
 */
package com.quavovo.hsing.fragment

import JNI.pack.KRoomDataHelper
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.quavovo.hsing.model.BossHitDamageMsgBean
import com.quavovo.hsing.model.BusinessData
import com.quavovo.hsing.model.DuringBossBattleDropMsgBean
import com.quavovo.hsing.model.FragmentBean
import com.quavovo.hsing.model.FriendsSongMenuGiftItem
import com.quavovo.hsing.model.HitCardUpdateMsgBean
import com.quavovo.hsing.model.WebBossPenetrateBean
import com.quavovo.hsing.model.WorldBossHeroRewardMsgBean
import com.quavovo.hsing.model.WorldBossInfoBean
import com.quavovo.hsing.model.WorldBossItemDropMsgBean
import com.quavovo.hsing.model.WorldBossUpdateMsgBean
import app.event.EventBus
import app.event.EventBus.EventMessage
import giftchain.GiftChain
import giftchain.GiftTask
import giftstep.GiftChainSecondStep
import giftstep.GiftChainStep
import giftstep.GiftChainThirdStep
import image.ImageLoader
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nk.ApiResult
import app.util2.isSuccess
import fk.BackpackRepository
import room.RoomManager
import toast.GiftToast
import uievent.GiftUiEvent
import ui.GiftRepository
import ui.load
import app.util.Logger
import lk.WorldBossRepository

/**
 * The instance subscribes to the event bus during construction and unsubscribes only in onCleared,
 * so it keeps receiving messages until its owner clears it.
 */
class KRoomFragmentViewModel(
    private val giftRepo: GiftRepository,
    private val fragmentRepo: BackpackRepository,
    private val worldBossRepository: WorldBossRepository
) : ViewModel() {

    /**
     * This gift takes priority over the boss info's menuGiftItem in canShowQuickGiftButton. That
     * combination only re-runs when its input flows change, so setting this field alone does not
     * emit a new button value.
     */
    private var quickSendItem: FriendsSongMenuGiftItem? = null

    /**
     * Routes each bus message by its what code. Each branch casts event.data to the type that code
     * carries, so the payload must match that type.
     */
    private val eventBusSubscriber: (EventMessage) -> Unit = { event ->
        when (event.what) {
            10776 -> {
                viewModelScope.launch {
                    uiEventFlow.emit(WebChangeEvent(event.data as String?))
                }
            }
            10777 -> {
                viewModelScope.launch {
                    uiEventFlow.emit(RefreshGiftEvent())
                }
            }
            10677 -> {
                updateBossAppear()
            }
            10678 -> {
                val friendMenuGift = event.data as FriendsSongMenuGiftItem
                updateCurrentQuickSend(friendMenuGift)
            }
            6186 -> {
                viewModelScope.launch {
                    val info = event.data as WorldBossUpdateMsgBean
                    worldBossRepository.updateBossInfo(info)
                    val bossInfo = getBossInfo()
                    // State 2 leaves bossBigViewState untouched, and any other state sets it to
                    // whether state is 1. For example, state 1 sets it true and skips
                    // refreshBossState, while state 0 sets it false and emits BossStarted or
                    // NoBossEvent depending on the boss info.
                    if (info.state != 2) {
                        bossBigViewState.update {
                            info.state == 1
                        }
                    }
                    if (info.state != 1) {
                        refreshBossState(getBossInfo())
                    }
                    if (bossInfo != null) {
                        notifyWebChange(
                            BusinessData(
                                bossInfo.bloodLost,
                                bossInfo.bloodTotal,
                                bossInfo.hitCardTotal,
                                bossInfo.isBossAppear
                            )
                        )
                    }
                }
            }
            6189 -> {
                viewModelScope.launch {
                    val data = event.data as WorldBossHeroRewardMsgBean
                    uiEventFlow.emit(HeroRewardEvent(data))
                }
            }
            6190 -> {
                viewModelScope.launch {
                    val bean = event.data as WorldBossItemDropMsgBean
                    // Only hit-card drops change the repository counters and notify the web side.
                    // Every drop, whether a hit card or not, is still forwarded as ItemDropEvent.
                    if (bean.isHitCard) {
                        worldBossRepository.addHitCard(bean.itemNum)
                        val bossInfo = getBossInfo()
                        refreshBossState(bossInfo)
                        if (bossInfo != null) {
                            notifyWebChange(
                                BusinessData(
                                    bossInfo.bloodLost,
                                    bossInfo.bloodTotal,
                                    bossInfo.hitCardTotal,
                                    bossInfo.isBossAppear
                                )
                            )
                        }
                    }
                    uiEventFlow.emit(ItemDropEvent(bean))
                }
            }
            6191 ->
                viewModelScope.launch {
                    val hitCardBean = event.data as HitCardUpdateMsgBean
                    worldBossRepository.updateHitCard(hitCardBean)
                    val bossInfo = getBossInfo()
                    refreshBossState(bossInfo)
                    if (bossInfo != null) {
                        notifyWebChange(
                            BusinessData(
                                bossInfo.bloodLost,
                                bossInfo.bloodTotal,
                                bossInfo.hitCardTotal,
                                bossInfo.isBossAppear
                            )
                        )
                    }
                }
            6192 ->
                viewModelScope.launch {
                    val bean = event.data as DuringBossBattleDropMsgBean
                    uiEventFlow.emit(DuringBattleDropEvent(bean))
                }
            6195 ->
                viewModelScope.launch {
                    val bean = event.data as BossHitDamageMsgBean
                    uiEventFlow.emit(BossHitDamageEvent(bean))
                }
        }
    }

    /**
     * Kotlin runs property initialisers and init blocks in declaration order, so this subscription
     * happens before the properties declared below are initialised.
     */
    init {
        // 订阅房间内 boss 与礼物相关的事件
        EventBus.getDefault().subscribe(
            eventBusSubscriber,
            6186,
            6189,
            6190,
            6191,
            6192,
            6195,
            10677,
            10678,
            10776,
            10777
        )
    }

    /**
     * Three steps are added in a fixed order, and getFirstExecutableTask later asks this chain for
     * its first executable task.
     */
    private val giftChain = run {
        val chain = GiftChain.getInstance()
        chain.add(GiftChainStep(1))
        chain.add(GiftChainSecondStep())
        chain.add(GiftChainThirdStep())
        chain
    }

    /**
     * asLiveData collects the repository flows only while the LiveData has an active observer.
     */
    val fragmentLiveData: LiveData<FragmentBean> = fragmentRepo.fragmentFlow().asLiveData()
    val canShowQuickGiftLiveData: LiveData<Boolean> = fragmentRepo.quickGiftFlow().asLiveData()

    /**
     * The flow has no replay and no buffer. emit suspends until every current collector has taken
     * the value, and events emitted while nothing is collecting are dropped, so onReceiveEvent
     * should be called before events are expected.
     */
    private val uiEventFlow: MutableSharedFlow<GiftUiEvent> = MutableSharedFlow()
    private val uiEvents: SharedFlow<GiftUiEvent> = uiEventFlow.asSharedFlow()
    /**
     * Mirrors RoomManager's isBossAppear and changes only when updateBossAppear runs.
     */
    private val bossAppearState = MutableStateFlow(false)

    // boss 出现且 bossAppearState 为 false 时，返回快捷送礼按钮要展示的礼物
    val canShowQuickGiftButton: LiveData<QuickGiftEvent?> =
        combine(bossAppearState, worldBossRepository.bossInfoFlow()) { isAppear, bossInfo ->
            if (!isAppear && bossInfo != null && bossInfo.isBossAppear) {
                // The user's quick-send choice wins over the boss's default menu gift. When
                // neither exists, the value is null and the button is not shown.
                val item = getQuickSendItem()
                if (item != null) {
                    QuickGiftEvent(item)
                } else {
                    val menuGiftItem = bossInfo.menuGiftItem
                    if (menuGiftItem != null) {
                        QuickGiftEvent(menuGiftItem)
                    } else {
                        null
                    }
                }
            } else {
                null
            }
        }.asLiveData()

    /**
     * Set from fetched base info and from state updates, and read as the second input of the
     * combination below.
     */
    private val bossBigViewState = MutableStateFlow(false)
    /**
     * The result is Unit, and all of the work is in the emitted events. With bossBigViewState true
     * and bossAppearState true, it emits BossBigViewShow. With bossBigViewState true and
     * bossAppearState false, it defers to bossUiInit. With bossBigViewState false, it emits
     * NoBossEvent. The repository state value is ignored and only triggers re-evaluation.
     */
    private val canShowBossBigView = combine(bossAppearState, bossBigViewState, worldBossRepository.stateFlow()) { isViewAppear, isAppear, _ ->
        if (isAppear) {
            if (isViewAppear) {
                uiEventFlow.emit(BossBigViewShow)
            } else {
                bossUiInit(getBossInfo())
            }
        } else {
            uiEventFlow.emit(NoBossEvent)
        }
    }

    fun setQuickSendItem(item: FriendsSongMenuGiftItem?) {
        quickSendItem = item
    }

    /**
     * Reads the current value of the repository boss flow without suspending. The result is null
     * when no boss info is held, which every caller checks.
     */
    fun getBossInfo() = worldBossRepository.bossInfoFlow().value

    fun getQuickSendItem() = quickSendItem

    fun refreshGift() {
        giftRepo.load(1)
    }

    fun clearCache() {
        fragmentRepo.clear()
    }

    fun clearBossState() {
        fragmentRepo.reset()
    }

    fun updateBossAppear() {
        bossAppearState.value = RoomManager.getInstance().isBossAppear()
    }

    /**
     * The callback runs inside viewModelScope once the chain returns a task, so it never runs
     * after the view model is cleared.
     */
    fun getFirstExecutableTask(callback: (GiftTask) -> Unit) {
        viewModelScope.launch {
            callback(giftChain.firstExecutableTask())
        }
    }

    fun getGiftCount() = fragmentRepo.count()

    private var bossBaseInfoJob: Job? = null

    fun getBossBaseInfo(roomId: Int, showPenetrate: Int) {
        // Cancelling first keeps at most one fetch-and-collect job alive, so a repeated call
        // restarts the random delay and drops the previous collection.
        bossBaseInfoJob?.cancel()
        bossBaseInfoJob = viewModelScope.launch {
            // 随机延迟 1~3 秒后再请求 boss 基本信息
            delay((1000..3000).random().toLong())
            val result = worldBossRepository.fetchBossBaseInfo(roomId, 1, showPenetrate)
            if (result.isSuccess()) {
                // isSuccess guarantees this cast. data may still be null, in which case
                // bossBigViewState becomes false and no image is preloaded.
                val data = (result as ApiResult.ApiResultSuccess).value.data
                data?.defaultResourceUrl?.let {
                    ImageLoader.getInstance().preload(it)
                }
                val isBossAppear = data?.isBossAppear ?: false
                bossBigViewState.update {
                    isBossAppear
                }
                // Collecting never completes on its own: this coroutine stays suspended until
                // viewModelScope is cancelled, re-evaluating on every change of the three combined
                // flows, and a later call to getBossBaseInfo cancels it before starting another.
                canShowBossBigView.collect()
            } else {
                // A failure surfaces only as a toast event, and canShowBossBigView is not
                // collected on this path.
                uiEventFlow.emit(GiftToast((result as ApiResult.ApiResultFailure).error.message))
            }
        }
    }

    /**
     * The item is ignored unless the current boss info says the boss has appeared. In that case it
     * is stored for later quick-gift evaluations and emitted immediately.
     */
    private fun updateCurrentQuickSend(item: FriendsSongMenuGiftItem) {
        viewModelScope.launch {
            val bossInfo = getBossInfo()
            if (bossInfo?.isBossAppear == true) {
                setQuickSendItem(item)
                uiEventFlow.emit(QuickGiftEvent(item))
            }
        }
    }

    /**
     * Each call starts another collector, so calling this twice delivers every event to both
     * callbacks. Collection ends only when viewModelScope is cancelled.
     */
    fun onReceiveEvent(callback: (GiftUiEvent) -> Unit) {
        viewModelScope.launch {
            uiEventFlow.collect {
                callback.invoke(it)
            }
        }
    }

    override fun onCleared() {
        EventBus.getDefault().unsubscribe(eventBusSubscriber)
    }

    /**
     * Takes one value from the repository flag flow with first(), suspending until a value is
     * available. That flag chooses between BossDisappear and BossBigViewShow when the boss has
     * appeared.
     */
    private suspend fun bossUiInit(bossInfo: WorldBossInfoBean?) {
        val isAppear = worldBossRepository.bossFlagFlow().first()
        if (bossInfo?.isBossAppear == true) {
            if (!isAppear) {
                uiEventFlow.emit(
                    BossDisappear
                )
            } else {
                uiEventFlow.emit(
                    BossBigViewShow
                )
            }
        } else {
            uiEventFlow.emit(NoBossEvent)
        }
    }

    /**
     * Emits BossStarted only when the boss info exists and says the boss has appeared. A null
     * info, or a boss that has not appeared, emits NoBossEvent.
     */
    private suspend fun refreshBossState(bossInfo: WorldBossInfoBean?) {
        if (bossInfo?.isBossAppear == true) {
            uiEventFlow.emit(BossStarted)
        } else {
            uiEventFlow.emit(NoBossEvent)
        }
    }

    /**
     * Tags the counts as "bossWar" with the current room id, or 0 when no room info exists. It
     * then serialises them with a new Gson instance and posts the JSON as message 6406 on the same
     * bus this view model listens to.
     */
    private fun notifyWebChange(businessData: BusinessData) {
        val kRoomInfo = KRoomDataHelper.getRoomInfo()
        val webBossWarBean = WebBossPenetrateBean(
            "bossWar",
            businessData,
            "",
            0,
            kRoomInfo?.roomId ?: 0
        )
        val json = Gson().toJson(webBossWarBean)
        Logger.log("notifyWebChange", json)
        val eventMessage = EventMessage(6406)
        eventMessage.data = json
        EventBus.getDefault().post(eventMessage)
    }
}
