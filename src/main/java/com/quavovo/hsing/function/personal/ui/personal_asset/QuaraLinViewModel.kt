/*
 * Loads a user's profile, medal wall, covers, ads, task and store red dots, sign-in, games and
 * live-room carousel data, and folds them into one UiState StateFlow. fetchData cancels the
 * previous load and starts one child coroutine per source on the IO dispatcher. Each child writes
 * its own slice through uiState.update, while user and CP info go through LiveData set on the main
 * thread. Function entries and red-dot tab ids combine into the displayed function list. The
 * pending signal turns true only after user info has arrived, the repository's guidance flow is
 * true and ten seconds have passed since construction. EventBus events 104, 401 and 407 refresh
 * user info or KOL status; the listener is registered in init and removed in onCleared.
 */
package com.quavovo.hsing.function.personal.ui.personal_asset

import adbanner.AdBanner
import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import nj.QuaraLinRepository
import hl.BaseViewModel
import com.google.gson.reflect.TypeToken
import com.hou.ev.R
import com.quavovo.hsing.cp.models.CPActions
import com.quavovo.hsing.cp.models.CPInfo
import com.quavovo.hsing.function.personal.ui.personal_asset.more_function.MoreFunctionItem
import com.quavovo.hsing.function.personal.ui.personal_asset.more_function.MoreFunctionItemFactory
import com.quavovo.hsing.model.AdvTextLinkSingleBean
import com.quavovo.hsing.model.KolUserStatus
import com.quavovo.hsing.model.PacketItemBean
import com.quavovo.hsing.model.RecommendGamesBean
import com.quavovo.hsing.model.UserInfo
import com.quavovo.hsing.model.UserInfoVisitBean
import com.quavovo.hsing.mvvm.net.ApiResponse
import cover.CoverState
import app.event.EventBus
import family.FamilyInfo
import fk.BackpackRepository
import net.HttpClient
import inroom.state.InRoomBarState
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import medalwall.MedalWallState
import report.ProfileReporter
import resultcallback.ifSuccess
import resultext.dataOrNull
import resultext.onSuccess
import app.quaralin.QuaraLinBinder
import toast.GiftToast
import uievent.GiftUiEvent
import zh.UserDataSource
import app.util.ApiConfig
import utils.AppFlavor
import app.util.DateUtils
import app.util.EventTracker
import app.util.PreferenceHelper
import app.util.RedEnvelopeService
import app.util.UserManager
import androidx.lifecycle.ViewModel
import app.util.Analytics
import com.quavovo.hsing.haloapplication.MidaVanBean
import com.quavovo.hsing.model.QuaraLinCarouselUserBean
import nk.ApiResult
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/**
 * Holds the passed Context for the model's lifetime, for strings and function items; the
 * annotation silences lint's static-field-leak warning for it.
 */
@SuppressLint("StaticFieldLeak")
class QuaraLinViewModel(
    private val repo: QuaraLinRepository,
    private val fragmentRepo: BackpackRepository,
    private val userRepo: UserDataSource,
    private val context: Context,
) : BaseViewModel(), EventBus.EventListener {

    /**
     * The conditions guidance waits on; resetGuidanceFactor clears gotUserInfo at the start of
     * each fetchData, and it is set once fetchUserInfo finishes, whether or not the request
     * succeeded.
     */
    data class EssentialFactorForGuidance(
        val gotUserInfo: Boolean = false,
    )

    /**
     * Time in milliseconds of the last text-link fetch, zero before any fetch, so the first call
     * always fetches; volatile because fetchAndCacheAdvTextLink reads it outside the lock.
     */
    @Volatile
    private var lastAdvFetchTime: Long = 0
    /**
     * Kept so a new fetchData or fetchTaskCenterData call cancels the previous run and all its
     * child coroutines before starting another.
     */
    private var fetchDataJob: Job? = null
    private var fetchTaskJob: Job? = null

    /**
     * Set true by waitingForGuidance once user info has been received, and back to false by
     * resetGuidanceFactor.
     */
    private val loading = MutableStateFlow(false)
    /**
     * Set true by skipMainDialogFinished ten seconds after construction and never reset.
     */
    private val refreshing = MutableStateFlow(false)
    /**
     * True only while all three inputs are true. Example: loading true and guidance flow true with
     * refreshing still false gives false until the ten-second timer fires. combine emits nothing
     * until each source has emitted once.
     */
    val pending: Flow<Boolean> = combine(
        loading,
        repo.guidanceFlow(),
        refreshing
    ) { gotUserInfo, needGuidance, dialogFinished ->
        gotUserInfo && needGuidance && dialogFinished
    }
    /**
     * Profile from the last fetch or EventBus event, always written through setValue or value,
     * which LiveData requires on the main thread; its Flow lets init re-read the guidance flag on
     * each change.
     */
    private val userInfoLive = MutableLiveData<UserInfo>()
    val userInfoFlow: Flow<UserInfo> = userInfoLive.asFlow()
    private val cpInfoLive = MutableLiveData<CPInfo>()
    /**
     * Null until event 407 arrives, and null again whenever that event's data is not a
     * KolUserStatus.
     */
    private val kolStatusLive = MutableLiveData<KolUserStatus?>()
    /**
     * Entries chosen by fetchUserInfo from defaultFunctions or vipFunctions; empty until user info
     * first arrives.
     */
    private val moreFunctions = MutableStateFlow<List<MoreFunctionItem>>(emptyList())
    /**
     * Type ids of function entries that need a red dot; fetchStoreHasNewItem adds or removes 2.
     */
    private val redDotTabs = MutableStateFlow<List<Int>>(emptyList())
    /**
     * Read from preferences by initOnlyGet each time user info emits; besides feeding canScroll,
     * it gives the type-1 entry a red spot.
     */
    private val guidanceFlag = MutableStateFlow(false)
    val canScroll: StateFlow<Boolean> = guidanceFlag.asStateFlow()
    /**
     * An item gets a red spot when its type is in redDotTabs, or when it is type 1 and the
     * guidance flag is set. Example: redDots [2] with flag true turn the spot on for types 1 and 2
     * and leave the rest as built.
     */
    private val moreFunctionFlow: Flow<List<MoreFunctionItem>> = combine(
        moreFunctions,
        redDotTabs,
        canScroll
    ) { functions, redDots, entryRedDot ->
        functions.map { item ->
            if (item.type in redDots || (entryRedDot && item.type == 1)) item.copy(redSpot = true) else item
        }
    }
    /**
     * One-off UI events such as toasts and the task bubble. There is no replay, so only collectors
     * active at emit time receive them, and emit suspends until they have.
     */
    private val eventFlow = MutableSharedFlow<GiftUiEvent>()
    val eventSharedFlow: SharedFlow<GiftUiEvent> = eventFlow.asSharedFlow()
    /**
     * One snapshot of the page. Every writer uses update with copy, which retries atomically, so
     * coroutines on IO and Main each change their own fields without dropping another's.
     */
    private val uiState = MutableStateFlow(UiState())
    val uiStateFlow: StateFlow<UiState> = uiState.asStateFlow()
    /**
     * True when the fans red dot is set or any function tab has a red dot. Example: fansRedDot
     * false with redDots [2] gives true.
     */
    val enabledFlag: Flow<Boolean> = combine(
        uiState.map { it.fansRedDot }.distinctUntilChanged(),
        redDotTabs
    ) { fansRedDot, redDots ->
        fansRedDot || redDots.isNotEmpty()
    }
    /**
     * Starts with gotUserInfo false; guidanceEnabled mirrors that flag for waitingForGuidance.
     */
    private val flagState = MutableStateFlow(EssentialFactorForGuidance())
    private val guidanceEnabled: Flow<Boolean> = flagState.map { it.gotUserInfo }

    /**
     * Cached text-link ads, with the head shown first. Every read and write locks on the list
     * itself, because fetches run on IO and refreshAdvTextLinkIfNeeded runs on the caller's
     * thread.
     */
    private val adTextLinks: MutableList<AdvTextLinkSingleBean> = mutableListOf()

    /**
     * These getters return each LiveData's current value, null until its first set.
     */
    val cpInfo: CPInfo?
        get() = cpInfoLive.value

    val kolUserStatus: KolUserStatus?
        get() = kolStatusLive.value

    val userInfo: UserInfo?
        get() = userInfoLive.value

    /**
     * The collectors and the guidance watcher start here, ahead of any external fetch, and the
     * ten-second timer counts from construction. Listens for events 104, 401 and 407 until
     * onCleared.
     */
    init {
        combineOtherFlowToStateFlow()
        waitingForGuidance()
        EventBus.getInstance().register(this, 104, 401, 407)
        skipMainDialogFinished()
    }

    /**
     * Refreshes only sign-in state and the award interval. Both run concurrently as children of
     * one IO job, which a later call cancels.
     */
    fun fetchTaskCenterData() {
        fetchTaskJob?.cancel()
        fetchTaskJob = viewModelScope.launch(Dispatchers.IO) {
            launch { fetchSignInData() }
            launch { fetchAwardInterval() }
        }
    }

    /**
     * The bubble check, guidance reset and the two RedEnvelopeService calls run first and in
     * order. After them every source loads in its own child of the same job, so cancelling that
     * job stops them all.
     */
    fun fetchData() {
        fetchDataJob?.cancel()
        fetchDataJob = viewModelScope.launch(Dispatchers.IO) {
            checkTaskBubble()
            resetGuidanceFactor()
            FetchProp()
            doModelTaskInsideChange()
            launch { fetchAdv() }
            launch { fetchAwardInterval() }
            launch { fetchStoreHasNewItem() }
            launch { fetchTraceFocus() }
            launch { fetchUserInfo() }
            // Runs on Main because fetchCpInfo writes LiveData with setValue, which must happen on
            // the main thread.
            launch(Dispatchers.Main) { fetchCpInfo() }
            launch { fetchCoverList() }
            launch { fetchIdentification() }
            launch { fetchPackItem() }
            launch { fetchSignInData() }
            launch { fetchRecommendGamesData() }
            launch { fetchUserVisitInfo() }
            launch { fetchCarouselUsers() }
        }
    }

    private fun doModelTaskInsideChange() {
        RedEnvelopeService.getInstance().resetData()
    }

    /**
     * On success, 104 reports a login and reloads the profile from UserManager. On success, 401
     * reloads it and reports the change named by extra, which must be an Int: 1 avatar, 2
     * nickname, 3 gender, 4 signature; other values report nothing. 407 replaces the KOL status.
     */
    override fun onEvent(event: EventBus.EventMessage) {
        when (event.what) {
            104 -> {
                if (event.isSuccess) {
                    ProfileReporter.reportLogin()
                    userInfoLive.setValue(UserManager.getInstance().userInfo)
                }
            }

            401 -> {
                if (event.isSuccess) {
                    userInfoLive.setValue(UserManager.getInstance().userInfo)
                    when (event.extra as Int) {
                        1 -> {
                            ProfileReporter.reportAvatarChanged()
                        }
                        2 -> {
                            ProfileReporter.reportNicknameChanged()
                        }
                        3 -> {
                            ProfileReporter.reportGenderChanged()
                        }
                        4 -> {
                            // Reports the new signature's length, or 0 when it is null.
                            ProfileReporter.reportSignChanged(UserManager.getInstance().userInfo.sign?.length ?: 0)
                        }
                    }
                }
            }
            407 -> {
                kolStatusLive.setValue(event.data as? KolUserStatus)
            }
        }
    }

    /**
     * Rebuilds the function entries only for the first profile or when liveAnchor changes, so a
     * plain refresh keeps the list. A null result emits a toast event, yet gotUserInfo is still
     * set, so a failed request does not hold guidance back.
     */
    private suspend fun fetchUserInfo() {
        val userInfo = repo.getUserInfo()

        if (userInfo != null) {

            if (userInfoLive.getValue() == null || userInfoLive.getValue()!!.liveAnchor != userInfo.liveAnchor) {
                // Anchors get vipFunctions, and only mAnchor 1 keeps type 11. Example: mAnchor 0
                // leaves eight of the nine vip entries.
                if (userInfo.liveAnchor) {
                    moreFunctions.value =
                        if (userInfo.mAnchor == 1) {
                            vipFunctions
                        } else {
                            vipFunctions.filter {
                                it.type != 11
                            }
                        }

                } else {
                    moreFunctions.value = defaultFunctions
                }
            }

            uiState.update {
                it.copy(
                    medalWallState = it.medalWallState.copy(
                        familyInfo = FamilyInfo(
                            userInfo.familyAlias,
                            userInfo.familyName ?: "",
                            userInfo.fid,
                            userInfo.fGuardLv,
                        ),
                        singerTitle = userInfo.singerTitle ?: "",
                        singerTitleLv = userInfo.singerTitleLv,
                        medals = (userInfo.recentMedals?.map {
                            // Each recent medal id becomes MEDAL_URL, then the id, then
                            // /middle.png; a null list gives no medals.
                            ApiConfig.MEDAL_URL + it + "/middle.png"

                        } ?: emptyList()).toImmutableList(),
                    ),
                    coverState = it.coverState.copy(isBoy = userInfo.sex == 0)
                )
            }
        } else {
            eventFlow.emit(
                GiftToast(
                    context.getString(R.string.get_data_error)
                )
            )
        }

        // Writing the LiveData needs the main thread. gotUserInfo is set here, after the uiState
        // update, so waitingForGuidance switches loading on only once the data is in place.
        withContext(Dispatchers.Main) {
            if (userInfo != null) {
                userInfoLive.value = userInfo
            }
            flagState.update { it.copy(gotUserInfo = true) }
        }
    }

    /**
     * Skipped when currentUser has no value; on failure the previous visit data stays.
     */
    private suspend fun fetchUserVisitInfo() {
        val user = userRepo.currentUser().value ?: return
        repo.getUserVisitInfo(user.uid).ifSuccess { visitBean ->
            uiState.update {
                it.copy(
                    userInfoVisitBean = visitBean,
                )
            }
        }
    }

    fun FetchProp() {
        RedEnvelopeService.getInstance().requestData()
    }

    /**
     * Recomputes the guidance flag from preferences and the function-entry config, so canScroll
     * and the type-1 red spot follow it.
     */
    private fun initOnlyGet() {
        guidanceFlag.value = PreferenceHelper.getInstance().checkFunctionEntryRedDot(
            false, Analytics.getInstance().config.userFunctionEntry
        )
    }

    /**
     * Runs at the start of each fetchData, so guidance waits for this round's user info and not
     * the previous round's. loading goes false at once and comes back through waitingForGuidance.
     */
    private fun resetGuidanceFactor() {
        flagState.update { it.copy(gotUserInfo = false) }
        loading.value = false
    }

    // 气泡最多提示5次，且每天最多一次
    private fun checkTaskBubble() {
        // Time and count are saved before the event is emitted. Example: a count of 4 becomes 5,
        // which stops every later call.
        viewModelScope.launch {
            if (repo.getTaskBubbleCount() >= 5) return@launch
            if (DateUtils.isToday(repo.getTaskBubbleTime())) return@launch
            repo.setTaskBubbleTime(System.currentTimeMillis())
            repo.increaseTaskBubbleCount()
            eventFlow.emit(QuaraLinBinder.INSTANCE)
        }
    }

    /**
     * Each source gets its own child coroutine because collect suspends as long as its flow runs.
     * Together they copy repository and function-list changes into uiState for the model's
     * lifetime.
     */
    private fun combineOtherFlowToStateFlow() {
        viewModelScope.launch {
            launch {
                moreFunctionFlow.collect { list ->
                    uiState.update { it.copy(functionItemBeanList = list) }
                }
            }
            launch {
                repo.showPacketNewFlow().collect { show ->
                    uiState.update { it.copy(showPacketNew = show) }
                }
            }
            launch {
                repo.showPacketGuideFlow().collect { show ->
                    uiState.update { it.copy(showPacketFragmentGuide = show) }
                }
            }
            launch {
                fragmentRepo.inRoomBarState().collect { barState ->
                    uiState.update { it.copy(inRoomBarState = barState) }
                }
            }
            launch {
                userInfoFlow.collect {
                    initOnlyGet()
                }
            }
        }
    }

    /**
     * Runs once: ten seconds after construction it sets pending's third input true, and fetchData
     * does not restart it.
     */
    private fun skipMainDialogFinished() {
        viewModelScope.launch {
            delay(10.seconds)
            refreshing.value = true
        }
    }

    /**
     * Reacts only to a true gotUserInfo, which sets loading; the switch back to false happens
     * directly in resetGuidanceFactor.
     */
    private fun waitingForGuidance() {
        viewModelScope.launch {
            guidanceEnabled
                .distinctUntilChanged()
                .collect {
                    if (it) {
                        loading.value = true
                    }
                }
        }
    }

    /**
     * A failed request stores an empty list, which clears identifications from an earlier load.
     */
    private suspend fun fetchIdentification() {
        val user = userRepo.currentUser().value ?: return
        val idents = repo.getIdentifications(user.uid).dataOrNull() ?: emptyList()
        uiState.update {
            it.copy(
                medalWallState = it.medalWallState.copy(
                    identifications = idents.toImmutableList()
                )
            )
        }
    }

    /**
     * On failure nothing changes, so the earlier cover list stays.
     */
    private suspend fun fetchCoverList() {
        val user = userRepo.currentUser().value ?: return
        repo.getCoverList(user.uid).dataOrNull()
            ?.let { coverInfo ->

                uiState.update {
                    it.copy(
                        coverState = it.coverState.copy(
                            coverList = coverInfo.getCoverList(),
                        )
                    )
                }
            }
    }

    /**
     * Posts the common parameters plus the CP action and parses the body as CPInfo through a Gson
     * type token. The response data, possibly null, replaces the LiveData value.
     */
    private suspend fun fetchCpInfo() {
        val map = commonParams()
        map["action"] = "couple.my_cp_info"
        val type = object : TypeToken<CPInfo>() {}.type
        val response: ApiResponse<CPInfo> = BaseViewModel.request(
            CPActions.BASE_URL,
            HttpClient.HttpMethod.POST,
            map,
            type
        )
        cpInfoLive.setValue(response.response_data)
    }

    /**
     * Only a successful result replaces packetItemBean.
     */
    private suspend fun fetchPackItem() {
        repo.getPacketItem().dataOrNull()?.let { packetItemBean ->

            uiState.update {
                it.copy(
                    packetItemBean = packetItemBean
                )
            }

        }
    }

    /**
     * The whole ad slot is skipped for 24 hours (86,400,000 ms) after the user closes it. Banners
     * take priority, and text links load only when the list is null or empty. Example: closed 25
     * hours ago with no banners leads to fetchAndCacheAdvTextLink.
     */
    private suspend fun fetchAdv() {
        val nowTime = System.currentTimeMillis()
        val lastClose = repo.getAdvCloseTime()
        if (nowTime - lastClose <= 86400000L) return

        val advList = repo.getAdvList() ?: emptyList()
        if (advList.isNotEmpty()) {
            Analytics.logEvent("propertyPage_adsBanner_display")
            uiState.update {
                it.copy(
                    adv = AdBanner(banner = advList)
                )
            }
        } else {
            fetchAndCacheAdvTextLink()
        }
    }

    /**
     * Once a next-award time is stored, no request is made: awardInterval is 1 before that time
     * and 0 after it. Otherwise interval and next_time from the response are multiplied by 1000,
     * e.g. interval 300 gives 300000, and next_time is saved for later calls.
     */
    private suspend fun fetchAwardInterval() {
        val lastCheck = PreferenceHelper.getInstance().getLong("key_check_time_award", 0L)
        if(lastCheck != 0L){
            uiState.update {
                it.copy(
                    awardInterval = if(System.currentTimeMillis()<lastCheck) 1 else 0
                )
            }
            return
        }
        repo.getTimeAward().dataOrNull()
            ?.let { award ->
                uiState.update {
                    it.copy(
                        awardInterval = award.interval * 1000
                    )
                }
                PreferenceHelper.getInstance().putLong("key_check_time_award", award.next_time*1000L)
            }
    }

    /** 檢查是否有新物品 */
    private suspend fun fetchStoreHasNewItem() {
        // A failed request counts as no new item, which removes the dot.
        val result = repo.getStoreHasNewItem().dataOrNull()
        val isNew = result?.let { it.hasNewItem == 1 } ?: false
        val currTabs = redDotTabs.value
        if (currTabs.contains(2)) {
            if (!isNew) {
                // The current value is a read-only list, so a changed copy is assigned, which is
                // also what makes StateFlow emit.
                redDotTabs.value = currTabs.toMutableList().apply {
                    remove(2)
                }
            }
        } else {
            if (isNew) {
                redDotTabs.value = currTabs.toMutableList().apply {
                    add(2)
                }
            }
        }
    }

    /**
     * Only a successful result sets fansRedDot, which feeds enabledFlag.
     */
    private suspend fun fetchTraceFocus() {
        repo.getTraceFocus(0).ifSuccess { hasNew ->
            uiState.update {
                it.copy(
                    fansRedDot = hasNew,
                )
            }
        }
    }

    /**
     * These only write through the repository; uiState changes when showPacketGuideFlow or
     * showPacketNewFlow emits.
     */
    fun hidePacketGuide() {
        repo.setShowPacketGuide(false)
    }

    fun onActivityPaused() {
        repo.setShowPacketNew(false)
    }

    fun onPacketClicked() {
        fragmentRepo.onPacketClicked()
    }

    private var showGuide = false

    /** Takes what pending last said: whether the page's guidance is due. */
    fun setShowFlag(flag: Boolean) {
        showGuide = flag
    }

    /**
     * Returns the last flag passed to setShowFlag, or false before any call.
     */
    fun shouldShowGuide(): Boolean = showGuide

    /**
     * Does nothing when there is no bar. Otherwise it keeps type, list and room number and sets
     * the fourth field, the one CarouselUserHandler carries as showRedDot, to false.
     */
    fun hideInRoomBar() {
        val barState = uiState.value.inRoomBarState ?: return
        uiState.update {
            it.copy(
                inRoomBarState = barState.copy(barState.type, barState.list, barState.roomNum, false)
            )
        }
    }

    /**
     * A failure leaves the current bar as it is; a success without data removes it.
     */
    private suspend fun fetchCarouselUsers() {
        repo.getCarouselUsers().onSuccess(CarouselUserHandler())
    }

    /**
     * Only a success replaces the games list.
     */
    private suspend fun fetchRecommendGamesData() {
        repo.getRecommendGames()
            .ifSuccess { games ->
                uiState.update {
                    it.copy(
                        recommendGamesBeanList = games,
                    )
                }
            }
    }

    /**
     * hasSignIn stays null until a result arrives and is true only when hasSignIned is 1; a null
     * result leaves it unchanged.
     */
    private suspend fun fetchSignInData() {
        repo.getSignInData()?.let { result ->
            uiState.update {
                it.copy(
                    hasSignIn = result.hasSignIned == 1,
                )
            }
        }
    }

    /**
     * Within a minute of the last fetch, the cached head is reported to EventTracker again but
     * uiState is left alone. Example: after a fetch at 0 s, a call at 45 s reuses the cache and a
     * call at 61 s fetches anew.
     */
    private suspend fun fetchAndCacheAdvTextLink() {
        /**
         * 广告信息拉取次数为1分钟
         * */
        val nowTime = System.currentTimeMillis()
        if (nowTime - lastAdvFetchTime <= 1.minutes.inWholeMilliseconds) {
            synchronized(adTextLinks) { adTextLinks.firstOrNull() }?.let {
                EventTracker.setAdvTextLinkId(it.id)
                EventTracker.setAdvTextLinkSource(20)
            }
            return
        }

        val newAdTextLinks = repo.getAdvTextLinks()
        // Time and list are replaced together under the lock, so refreshAdvTextLinkIfNeeded never
        // sees a half-replaced list.
        synchronized(adTextLinks) {
            lastAdvFetchTime = nowTime
            adTextLinks.clear()
            adTextLinks.addAll(newAdTextLinks)
        }
        if (newAdTextLinks.isNotEmpty()) {
            Analytics.logEvent("propertyPage_wordAds_display")
        }
        val nowAdv = synchronized(adTextLinks) { adTextLinks.firstOrNull() }

        nowAdv?.let {
            EventTracker.setAdvTextLinkId(it.id)
            EventTracker.setAdvTextLinkSource(20)
        }

        // Replaces the whole banner, so any banner list is dropped and only the first text link,
        // or null, is shown.
        uiState.update {
            it.copy(
                adv = AdBanner(
                    specialOne = nowAdv
                )
            )
        }
    }

    /**
     * The banner disappears at once, and the saved close time makes fetchAdv skip ads for the next
     * 24 hours.
     */
    fun onCloseAdv() {
        uiState.update {
            it.copy(
                adv = null,
            )
        }
        viewModelScope.launch {
            repo.setAdvCloseTime(System.currentTimeMillis())
        }
    }

    fun addReadAdvTextLink(bean: AdvTextLinkSingleBean) {
        viewModelScope.launch {
            repo.addReadAdvTextLink(bean)
        }
    }

    /**
     * Both steps run under one lock, so a concurrent fetch cannot replace the list between them.
     * Example: [A, B] becomes [B] and B is shown; [A] becomes empty and the banner's text link is
     * null.
     */
    fun refreshAdvTextLinkIfNeeded() {
        val next = synchronized(adTextLinks) {
            adTextLinks.removeFirstOrNull()
            adTextLinks.firstOrNull()
        }
        /** 用户关闭一条广告后，立即切换为第二条数据 */
        uiState.update {
            it.copy(
                adv = AdBanner(
                    specialOne = next
                )
            )
        }
    }

    /**
     * Chosen once at construction by flavor, in display order; type 16 always has its red spot
     * turned off.
     */
    private val defaultFunctions = if (AppFlavor.isPrimary()) {
        listOf(
            MoreFunctionItemFactory.create(context, 1),
            MoreFunctionItemFactory.create(context, 6),
            MoreFunctionItemFactory.create(context, 15),
            MoreFunctionItemFactory.create(context, 2),
            MoreFunctionItemFactory.create(context, 3),
            MoreFunctionItemFactory.create(context, 7),
            MoreFunctionItemFactory.create(context, 16).copy(
                redSpot = false
            ),
            MoreFunctionItemFactory.create(context, 8),
        )
    } else {
        listOf(
            MoreFunctionItemFactory.create(context, 1),
            MoreFunctionItemFactory.create(context, 15),
            MoreFunctionItemFactory.create(context, 7),
            MoreFunctionItemFactory.create(context, 6),
            MoreFunctionItemFactory.create(context, 2),
            MoreFunctionItemFactory.create(context, 3),
            MoreFunctionItemFactory.create(context, 16).copy(
                redSpot = false
            ),
            MoreFunctionItemFactory.create(context, 8),
        )

    }


    /**
     * Includes types 11, 13 and 5, which the default lists lack, and neither flavor includes 16.
     * fetchUserInfo drops type 11 unless mAnchor is 1.
     */
    private val vipFunctions = if (AppFlavor.isPrimary()) {
        listOf(
            MoreFunctionItemFactory.create(context, 1),
            MoreFunctionItemFactory.create(context, 11),
            MoreFunctionItemFactory.create(context, 13),
            MoreFunctionItemFactory.create(context, 2),
            MoreFunctionItemFactory.create(context, 6),
            MoreFunctionItemFactory.create(context, 3),
            MoreFunctionItemFactory.create(context, 15),
            MoreFunctionItemFactory.create(context, 5),
            MoreFunctionItemFactory.create(context, 8),
        )
    } else {
        listOf(
            MoreFunctionItemFactory.create(context, 1),
            MoreFunctionItemFactory.create(context, 11),
            MoreFunctionItemFactory.create(context, 13),
            MoreFunctionItemFactory.create(context, 2),
            MoreFunctionItemFactory.create(context, 7),
            MoreFunctionItemFactory.create(context, 15),
            MoreFunctionItemFactory.create(context, 5),
            MoreFunctionItemFactory.create(context, 3),
            MoreFunctionItemFactory.create(context, 8),
        )
    }

    /** The task center's state: finished is false or status 0 while an award waits to be taken. */
    data class AssetState(
        val finished: Boolean? = null,
        val status: Int? = null,
    )

    /**
     * Both fields stay null until refreshAsset succeeds.
     */
    private val assetState = MutableStateFlow(AssetState())

    fun getAssetState(): StateFlow<AssetState> = assetState.asStateFlow()

    /** Loads the task center's state again; a failed request keeps the previous one. */
    fun refreshAsset() {
        /**
         * assetState and the gift fields are written from the same successful response.
         */
        viewModelScope.launch(Dispatchers.IO) {
            repo.getTaskAsset().dataOrNull()?.let { asset ->
                assetState.value = AssetState(asset.finished, asset.status)
                uiState.update { it.copy(hasGift = asset.hasGift, giftCount = asset.giftCount) }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Undoes the registration made in init.
        EventBus.getInstance().unregister(this)
    }

    /**
     * Written by RecommendGamesHandler and UserVisitHandler; it is kept apart from uiState.
     */
    private val quaraLinUiStateFlow = MutableStateFlow(QuaraLinUiState())
    private val flagStateFlow = MutableStateFlow(FlagState())

    /**
     * Stores the profile, null included, and marks hasUserInfo true either way.
     */
    private fun updateUserInfo(userInfo: UserInfo?) {
        cachedUserInfoFlow.value = userInfo
        flagStateFlow.update { flagState -> flagState.copy(hasUserInfo = true) }
    }

    private val cachedUserInfoFlow = MutableStateFlow<UserInfo?>(null)

    data class QuaraLinUiState(
        val hasLoadCacheUserInfo: Boolean = false,
        val userInfo: UserInfo? = null,
        val displayNewUserInfo: Boolean = false,
        val hasUserInfo: Boolean = false,
        val visitBean: UserInfoVisitBean? = null,
        val carouselUserBean: QuaraLinCarouselUserBean? = null,
        val roomBarState: InRoomBarState? = null,
        val recommendGamesBean: RecommendGamesBean? = null,
        val userCard: UserCard? = null,
        val displayGameBar: Boolean = false,
        val recommendGames: List<RecommendGamesBean> = emptyList(),
        val isFollowed: Boolean = false
    )

    data class FlagState(
        val hasUserInfo: Boolean = false,
    )

    /**
     * Function object that fetchCarouselUsers passes to onSuccess. A success with null data clears
     * the bar; otherwise type, list and num are taken from the response.
     */
    private inner class CarouselUserHandler : (ApiResult.ApiResultSuccess<MidaVanBean<QuaraLinCarouselUserBean>>) -> Unit {
        override fun invoke(p1: ApiResult.ApiResultSuccess<MidaVanBean<QuaraLinCarouselUserBean>>) = onSuccess(p1)

        private fun onSuccess(success: ApiResult.ApiResultSuccess<MidaVanBean<QuaraLinCarouselUserBean>>) {
            val carouselUserBean = success.value.data
            if (carouselUserBean == null) {
                uiState.update { it.copy(inRoomBarState = null) }
                return
            }
            Analytics.logEvent("propertyPage_liveRecommend_display")
            uiState.update { state ->
                // Keep the current bar state's remaining fields when one exists
                val roomBarState = state.inRoomBarState?.let {
                    // A first bar starts with showRedDot true.
                    it.copy(carouselUserBean.type, carouselUserBean.list.toImmutableList(), carouselUserBean.num, it.showRedDot)
                } ?: InRoomBarState(
                    carouselUserBean.type, carouselUserBean.list.toImmutableList(), carouselUserBean.num, true
                )
                state.copy(inRoomBarState = roomBarState)
            }

        }
    }

    /**
     * On success, stores the response data as recommendGames, or an empty list when data is null.
     */
    private inner class RecommendGamesHandler : (ApiResult.ApiResultSuccess<MidaVanBean<List<RecommendGamesBean>>>) -> Unit {
        override fun invoke(p1: ApiResult.ApiResultSuccess<MidaVanBean<List<RecommendGamesBean>>>) = onSuccess(p1)

        private fun onSuccess(success: ApiResult.ApiResultSuccess<MidaVanBean<List<RecommendGamesBean>>>) {
            quaraLinUiStateFlow.update {
                val data = success.value.data
                if (data == null) it.copy(recommendGames = emptyList()) else it.copy(
                    recommendGames = data
                )
            }
        }
    }

    /**
     * On success, stores the response data as visitBean, even when it is null.
     */
    private inner class UserVisitHandler : (ApiResult.ApiResultSuccess<MidaVanBean<UserInfoVisitBean>>) -> Unit {
        override fun invoke(p1: ApiResult.ApiResultSuccess<MidaVanBean<UserInfoVisitBean>>) = onSuccess(p1)

        private fun onSuccess(success: ApiResult.ApiResultSuccess<MidaVanBean<UserInfoVisitBean>>) {
            quaraLinUiStateFlow.update { it.copy(visitBean = success.value.data) }

        }
    }

    /**
     * @property medalWallState 徽章墙
     */
    data class UiState(
        val medalWallState: MedalWallState = MedalWallState(),
        val packetItemBean: PacketItemBean? = null,
        val showPacketNew: Boolean = false,
        val showPacketFragmentGuide: Boolean = false,
        val coverState: CoverState = CoverState(),
        val functionItemBeanList: List<MoreFunctionItem> = emptyList(),
        val inRoomBarState: InRoomBarState? = null,
        val adv: AdBanner? = null,
        val userInfoVisitBean: UserInfoVisitBean? = null,
        val hasSignIn: Boolean? = null,
        val awardInterval: Int? = null,
        val fansRedDot : Boolean = false,
        val recommendGamesBeanList : List<RecommendGamesBean> = emptyList(),
        val rankRedDot : Boolean = false,
        val hasGift: Boolean? = null,
        val giftCount: Int? = null,
    )
}
