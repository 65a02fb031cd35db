/*
 * Loads a user's rank record into a StateFlow for the screen and decides whether to show a bubble
 * on the current user's own record, at most once per day. Call setUserId before fetchData or
 * checkAndUpdateBubble. Both of those compare the stored id with the current user's id to pick the
 * self or other-user path.
 */
package com.quavovo.hsing.function.personal.ui.rank_record

import androidx.lifecycle.viewModelScope
import com.quavovo.hsing.model.RankRecordBean
import hh.ViewUtils
import hl.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import oj.PersonalApi
import pj.RankRecordLocalDataSource
import app.util.DateUtils
import app.util.EventTracker
import app.util2.onSuccess

class RankRecordViewModel
constructor(private val service: PersonalApi, private val rankRecordDataStore: RankRecordLocalDataSource) : BaseViewModel() {

    data class UiState(
        val rankRecordBean: RankRecordBean? = null,
    )

    // Stays 0 until setUserId runs. Until then, both paths treat the record as another user's
    // unless the current user id is also 0.
    private var userId: Int = 0

    private val _uiState = MutableStateFlow(UiState())
    val uiState = _uiState.asStateFlow()

    // true 展示 false 不展示
    private fun isBubbleDue(): Boolean {
        if (userId != ViewUtils.getCurrentUserId()) {
            return false
        }
        // 如果是第一次进入显示红点
        // 如果今日没有展示过，就显示
        val bubbleShowDate = rankRecordDataStore.bubbleShowDate
        // A stored 0 means the bubble was never shown, so it is due. A negative stored value falls
        // through to false on the next line.
        if (bubbleShowDate == 0L) {
            return true
        }
        return bubbleShowDate > 0 && !DateUtils.isToday(bubbleShowDate)
    }

    private suspend fun fetchRankRecord() {
        // 0 自己  1他人
        val type = if (userId == ViewUtils.getCurrentUserId()) 0 else 1
        // Only a success updates uiState. A null data value still replaces rankRecordBean with
        // null and skips the tracking event.
        service.getRankRecord(type, userId).onSuccess {
            val rankRecordBean = it.value.data
            _uiState.update { state ->
                state.copy(
                    rankRecordBean = rankRecordBean,
                )
            }
            rankRecordBean?.let { bean ->
                EventTracker.logRankListDisplay(type == 0, bean.isLiveAnchor, bean.honorListNum)
            }
        }
    }

    private fun updateBubbleShowDate() {
        viewModelScope.launch(Dispatchers.IO) {
            rankRecordDataStore.saveBubbleShowDate(System.currentTimeMillis())
        }
    }

    // Saving the current time when the bubble is due makes DateUtils.isToday true for later checks
    // that day. The save is launched on the IO dispatcher and is not awaited before returning.
    fun checkAndUpdateBubble(): Boolean {
        val showBubble = isBubbleDue()
        if (showBubble) {
            updateBubbleShowDate()
        }
        return showBubble
    }

    fun fetchData() {
        viewModelScope.launch(Dispatchers.IO) {
            launch { fetchRankRecord() }
        }
    }

    fun setUserId(userId: Int) {
        this.userId = userId
    }
}
