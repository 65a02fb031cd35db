package com.quavovo.hsing.function.personal.ui.personal_asset

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.Analytics
import collections.toStateList
import com.quavovo.hsing.haloapplication.MidaVanBean
import com.quavovo.hsing.model.QuaraLinCarouselUserBean
import com.quavovo.hsing.model.RecommendGamesBean
import com.quavovo.hsing.model.UserInfo
import com.quavovo.hsing.model.UserInfoVisitBean
import inroom.state.InRoomBarState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nk.ApiResult

class QuaraLinViewModel : ViewModel() {
    private val uiStateFlow = MutableStateFlow(QuaraLinUiState())
    private val flagStateFlow = MutableStateFlow(FlagState())

    /**
     * hasUserInfo is set even when userInfo is null, so the flag records that a result arrived,
     * not that a user exists.
     */
    private fun updateUserInfo(userInfo: UserInfo?) {
        userInfoFlow.value = userInfo
        flagStateFlow.update { flagState -> flagState.copy(hasUserInfo = true) }
    }

    private val userInfoFlow = MutableStateFlow<UserInfo?>(null)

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
     * The handler is a function type so it can be passed directly as a success callback.
     */
    private inner class CarouselUserHandler : (ApiResult.ApiResultSuccess<MidaVanBean<QuaraLinCarouselUserBean>>) -> Unit {
        override fun invoke(p1: ApiResult.ApiResultSuccess<MidaVanBean<QuaraLinCarouselUserBean>>) = onSuccess(p1)

        private fun onSuccess(success: ApiResult.ApiResultSuccess<MidaVanBean<QuaraLinCarouselUserBean>>) {
            val carouselUserBean = success.result.data
            // A response without data removes the room bar instead of leaving the previous one
            // shown, and skips the display event.
            if (carouselUserBean == null) {
                uiStateFlow.update { it.copy(roomBarState = null) }
                return
            }
            // This is logged once per response that carries data, including repeats that only
            // refresh the bar.
            Analytics.logEvent("propertyPage_liveRecommend_display")
            uiStateFlow.update { state ->
                // Keep the current bar state's remaining fields when one exists
                val roomBarState = state.roomBarState?.copy(
                    roomIcon = carouselUserBean.type, callUsers = carouselUserBean.list.toStateList(), unreadMsgCount = carouselUserBean.num
                ) ?: InRoomBarState(
                    roomIcon = carouselUserBean.type, callUsers = carouselUserBean.list.toStateList(), unreadMsgCount = carouselUserBean.num
                )
                state.copy(roomBarState = roomBarState)
            }

        }
    }

    private inner class RecommendGamesHandler : (ApiResult.ApiResultSuccess<MidaVanBean<List<RecommendGamesBean>>>) -> Unit {
        override fun invoke(p1: ApiResult.ApiResultSuccess<MidaVanBean<List<RecommendGamesBean>>>) = onSuccess(p1)

        private fun onSuccess(success: ApiResult.ApiResultSuccess<MidaVanBean<List<RecommendGamesBean>>>) {
            uiStateFlow.update {
                val data = success.result.data
                // Null data becomes an empty list so the previous recommendations don't stay
                // visible.
                if (data == null) it.copy(recommendGames = emptyList()) else it.copy(
                    recommendGames = data
                )
            }
        }
    }

    private inner class UserVisitHandler : (ApiResult.ApiResultSuccess<MidaVanBean<UserInfoVisitBean>>) -> Unit {
        override fun invoke(p1: ApiResult.ApiResultSuccess<MidaVanBean<UserInfoVisitBean>>) = onSuccess(p1)

        private fun onSuccess(success: ApiResult.ApiResultSuccess<MidaVanBean<UserInfoVisitBean>>) {
            // Null data also replaces any earlier visitBean with null.
            uiStateFlow.update { it.copy(visitBean = success.result.data) }

        }
    }

    /**
     * Both fetches run concurrently under one parent. An uncaught exception in either cancels the
     * other, and both stop when the ViewModel is cleared.
     */
    fun fetchTaskCenterData() {
        viewModelScope.launch {
            launch { fetchTaskItems() }
            launch { fetchTaskRewards() }
        }
    }
}
