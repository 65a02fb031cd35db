/*
 * Holds the state of a user's profile page as one immutable UiState in a StateFlow, keyed by the
 * "uid" value in the SavedStateHandle. fetchData and fetchLiveAndKtvStatus start coroutines that
 * read from UserSpaceRepository and merge each result into UiState through update, so parallel
 * loads each replace only their own fields. updateUserInfo and updateCpInfo derive display state
 * from objects the caller supplies, while setCurrentIndex, setFocused and refreshCoverList change
 * single fields. Each reload cancels its previous job first, and the visit report runs at most
 * once per ViewModel instance.
 */
package com.quavovo.hsing.mvvm.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.util2.onSuccess
import app.personal.detail.KRoomManager
import app.personal.detail.NumInfoState
import app.util.ApiConfig
import app.util.PreferenceHelper
import app.util.RoomManager
import app.midavan.result.ApiResultExt.getDataOrNull
import hl.BaseViewModel
import com.google.gson.reflect.TypeToken
import com.hou.ev.R
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.cp.models.CPInfo
import com.quavovo.hsing.model.KtvUserStatus
import com.quavovo.hsing.room.live.bean.LiveUserStatus
import com.quavovo.hsing.model.PersonalCoverBean
import com.quavovo.hsing.model.PersonalCoverSingleBean
import com.quavovo.hsing.model.RecommendGamesBean
import com.quavovo.hsing.model.UserInfo
import com.quavovo.hsing.views.ToastHelper
import fk.BackpackRepository
import cp.CpLevelHolder
import uievent.GiftUiEvent
import net.HttpClient
import personal.cover.TopFunctionState
import family.FamilyInfo
import profile.IdInfoState
import profile.SingerInfo
import nj.UserSpaceRepository
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class UserSpaceViewModel(
    private val fragmentsRepo: BackpackRepository,
    private val repo: UserSpaceRepository,
    private val savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * Every field has a default so the page can render before any load finishes; isMe starts true
     * until updateUserInfo compares uids.
     */
    data class UiState(
        val isMe: Boolean = true,
        val isBanned: Boolean = false,
        val liveUserStatus: LiveUserStatus? = null,
        val ktvUserStatus: KtvUserStatus? = null,
        val topFunctionState: TopFunctionState = TopFunctionState(),
        val coverList: List<PersonalCoverSingleBean> = emptyList(),
        val currentIndex: Int = 0,
        val medalState: KRoomManager = KRoomManager(),
        val numState: NumInfoState = NumInfoState(),
        val isMale: Boolean? = null,
        val name: String? = null,
        val headUrl: String? = null,
        val isFocus: Boolean = false,
        val recentPlayList: List<RecommendGamesBean> = emptyList(),
        val songCount: Int = 0,
        val intimacyValue: String? = null,
        val userInfo: UserInfo? = null,
    )

    private val eventFlow = MutableSharedFlow<GiftUiEvent>()
    private val eventStateFlow: SharedFlow<GiftUiEvent> = eventFlow.asSharedFlow()
    private val uiState = MutableStateFlow(UiState())
    val uiStateFlow = uiState.asStateFlow()

    /**
     * Follows later writes to the "uid" key and falls back to 0 when it is absent; every fetch
     * reads its current value at the moment it runs.
     */
    val userIdFlow = savedStateHandle.getStateFlow("uid", 0)
    val deleteSuccessLiveData = MutableLiveData<Boolean>()
    /**
     * Kept so a new fetchData call can cancel the previous batch of loads before starting another.
     */
    private var fetchDataJob: Job? = null
    private var liveStatusJob: Job? = null

    /**
     * 是否从个人中心点击查看用户详情的
     */
    fun isFromUserSpace(): Boolean {
        return savedStateHandle.get<Boolean>("key_from_user_space") ?: false
    }

    fun getVisitSource(): Int {
        return savedStateHandle.get<Int>("key_vist_sourse") ?: 0
    }

    /** Opened as a page of its own: its launch always names the user ("uid"). */
    fun isStandalone(): Boolean = savedStateHandle.contains("uid")

    /**
     * Compares the page's uid, not the loaded UserInfo, with the signed-in uid; with no "uid" key
     * the value 0 is compared.
     */
    fun isSelf(): Boolean {
        return userIdFlow.value == HSingApplication.getInstance().getMyUid()
    }

    /**
     * Sends the visit-log deletion for hostUid with the current uid and token, and an absent token
     * is sent as an empty string. Only a successful result posts true to deleteSuccessLiveData and
     * shows a toast, so a failure gives the UI no signal.
     */
    fun deleteVisitedLog(hostUid: Int) {
        viewModelScope.launch {
            val requestParams = HashMap<String, Any>()
            requestParams["action"] = "UserVisit.delVisitedLog"
            requestParams["host_uid"] = hostUid
            requestParams["uid"] = HSingApplication.getInstance().uid
            requestParams["token"] = HSingApplication.getInstance().token ?: ""
            val requestResult = request<Any>(
                ApiConfig.BASE_URL,
                HttpClient.HttpMethod.POST,
                requestParams,
                object : TypeToken<Any>() {}.type,
            )
            if (requestResult.isSuccess()) {
                deleteSuccessLiveData.postValue(true)
                ToastHelper.show(HSingApplication.getInstance(), R.string.delete_this_time_visit_success)
            }
        }
    }

    fun fetchData() {
        //取消之前的所有请求
        fetchDataJob?.cancel()
        // The four children are launched in this job's scope, so cancelling it cancels all of
        // them. Each child writes a different group of fields, so they may finish in any order.
        fetchDataJob = viewModelScope.launch(Dispatchers.IO) {
            launch { fetchCoverList() }
            launch { fetchIdentification() }
            // 加载最近游玩游戏
            launch { fetchRecentPlay() }
            // 加载歌曲总数
            launch { fetchSongCount() }
        }
    }

    fun fetchLiveAndKtvStatus() {
        liveStatusJob?.cancel()
        liveStatusJob = viewModelScope.launch {
            // Both status requests run concurrently and the state is written once, after both
            // awaits, so the two fields change together. A failed request gives null for its field
            // through getDataOrNull.
            val liveBeanDeferred = async {
                getDataOrNull(repo.getLiveUserStatus(userIdFlow.value))
            }
            val ktvBeanDeferred = async {
                getDataOrNull(repo.getKtvUserStatus(userIdFlow.value))
            }
            uiState.update { oldValue ->
                oldValue.copy(liveUserStatus = liveBeanDeferred.await(), ktvUserStatus = ktvBeanDeferred.await())
            }
        }
    }

    /**
     * A failed request gives null here, which clears the list rather than keeping the old one.
     */
    private suspend fun fetchCoverList() {
        uiState.update { oldValue ->
            val data: PersonalCoverBean? = getDataOrNull(repo.getPersonalCover(userIdFlow.value))
            // 封面列表刷新后回到第一张
            oldValue.copy(coverList = data?.coverList ?: emptyList(), currentIndex = 0)
        }
    }

    private suspend fun fetchIdentification() {
        // A failed request becomes an empty list, which clears the shown medals.
        val dataList = getDataOrNull(repo.getIdentification(userIdFlow.value)) ?: emptyList()
        uiState.update { oldValue ->
            val newMedalState = oldValue.medalState.copy(
                showMedalList = dataList.toImmutableList(),
            )
            oldValue.copy(medalState = newMedalState)
        }
    }

    private suspend fun fetchRecentPlay() {
        val baseResp =
            repo.getRecentPlayGames(userIdFlow.value)
        // Only a successful response touches the state: on failure recentPlayList keeps its
        // previous value, while a success with null data clears it.
        baseResp.onSuccess { success ->
            val list = success.value.data
            uiState.update { oldValue ->
                oldValue.copy(recentPlayList = list ?: emptyList())
            }
        }
    }

    private suspend fun fetchSongCount() {
        val data = getDataOrNull(repo.getSongCount(userIdFlow.value, 3))
        // Unlike the cover and medal loads, a null count leaves songCount as it was.
        data?.let {
            uiState.update { oldValue ->
                oldValue.copy(songCount = data)
            }
        }
    }

    /**
     * For example, medalId 12 gives MEDAL_IMAGE_URL followed by "12/large.png".
     */
    private fun buildMedalImageUrl(medalId: Int): String = ApiConfig.MEDAL_IMAGE_URL + medalId + "/large.png"

    /**
     * Stored as given; fetchCoverList resets it to 0 whenever the list reloads.
     */
    fun setCurrentIndex(index: Int) {
        uiState.update { oldValue ->
            oldValue.copy(currentIndex = index)
        }
    }

    fun updateCpInfo(cpInfo: CPInfo) {
        // Intimacy text is shown only for other users, so on one's own page this call leaves the
        // state untouched.
        if (isSelf()) {
            return
        }
        uiState.update { oldValue->
            val intimacyValue = when {
                // friendType 2 takes priority over exp and shows the couple string; otherwise a
                // negative exp clears the text, and exp of 0 or more is turned into text by
                // CpLevelHolder.
                cpInfo.friendType == 2 -> {
                    HSingApplication.getInstance().getString(R.string.couple)
                }
                cpInfo.exp < 0 -> null
                else -> CpLevelHolder.getIntimacyText(cpInfo.exp)
            }
            oldValue.copy(intimacyValue = intimacyValue)
        }
    }

    fun updateUserInfo(userInfo: UserInfo) {
        uiState.update { oldValue ->
            val isMe = userInfo.uid == HSingApplication.getInstance().getMyUid()
            val isBanned = userInfo.isBanned
            val giftImgUrl = userInfo.giftShowImage ?: ""
            // medalShowId 0 means no shown medal and gives an empty URL; any other id goes through
            // buildMedalImageUrl.
            val medalImgUrl = if (userInfo.medalShowId == 0) {
                ""
            } else {
                buildMedalImageUrl(userInfo.medalShowId)
            }
            val topFunctionState = TopFunctionState(
                userInfo.richLv, userInfo.nb_type, userInfo.isVip,
                userInfo.mVipLevel, userInfo.giftNum, giftImgUrl,
                userInfo.medalNum, medalImgUrl,
            )
            val singerInfo = SingerInfo(userInfo.singerTitleLv, userInfo.singerTitle ?: "")
            val idInfoState = IdInfoState(userInfo.uid, userInfo.aliasUid)
            // Taken from the page's uid through isSelf, whereas isMe above compares userInfo.uid.
            val isShowRank = isSelf()
            // A null recentMedals list becomes empty; otherwise each id becomes an image URL, e.g.
            // [3, 7] gives two URLs ending in "3/large.png" and "7/large.png".
            val medalList = userInfo.recentMedals?.map { buildMedalImageUrl(it) } ?: emptyList<String>()
            val familyAlias = userInfo.familyAlias
            val familyName = userInfo.familyName ?: ""
            val familyInfo = FamilyInfo(familyAlias, familyName, userInfo.fid, userInfo.fGuardLv)
            val medalState = oldValue.medalState.copy(
                //普通个人中心不显示榜单列表（排行）
                isShowRank = isShowRank,
                userLabel = medalList,
                familyInfo = familyInfo,
                singerInfo = singerInfo,
                idInfoState = idInfoState,
            )
            // These copy arguments are positional and fill NumInfoState's first five parameters in
            // order, so reordering that class changes which count lands in which field.
            val numState = oldValue.numState.copy(
                userInfo.focusNum,
                userInfo.fansNum, userInfo.charmValue,
                userInfo.honorListNum,
                userInfo.honorListSwitch
            )
            // isMale is true only for sex 0, so every other value shows as not male.
            oldValue.copy(
                isMe = isMe,
                isBanned = isBanned,
                topFunctionState = topFunctionState,
                medalState = medalState,
                numState = numState,
                isMale = userInfo.sex == 0,
                name = userInfo.nick,
                headUrl = userInfo.headImg,
                userInfo = userInfo,
            )
        }
    }

    /**
     * Launched on viewModelScope outside fetchDataJob, so cancellation in fetchData does not stop
     * it.
     */
    fun refreshCoverList() {
        viewModelScope.launch {
            fetchCoverList()
        }
    }

    // 设置关注状态, 如果参数为空, 则按用户 id 查询
    fun setFocused(isFocus: Boolean? = null) {
        // A null argument looks up the follow state in RoomManager for the page's uid; a non-null
        // argument is stored directly.
        uiState.update {
            it.copy(isFocus = isFocus ?: RoomManager.getInstance().isFollowing(userIdFlow.value))
        }
    }

    /**
     * Set before the launch below, so a failed report is not retried while this ViewModel lives.
     */
    private var visitRefreshed = false
    fun refreshVisit() {
        if (visitRefreshed) {
            return
        }
        visitRefreshed = true
        viewModelScope.launch {
            val id = userIdFlow.value
            // Sends the stored last-read time with the visit, or 0 if none was saved.
            val lastUpdate = PreferenceHelper.getInstance().getLong("key_last_read_time", 0L)
            repo.reportVisit(id, lastUpdate)
        }
    }
}
