/*
 * Loads award tasks from GiftService into a map keyed by task type, runs an optional countdown,
 * and sends one-off events to the UI. Construction subscribes to the event bus, starts the load
 * and starts the countdown. onCleared removes the bus listener. uiState carries the state and
 * events carries toasts, refresh requests and room-id events.
 */
package com.quavovo.hsing.function.gift.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import nk.ApiResult
import com.quavovo.hsing.model.AwardTaskBean
import com.quavovo.hsing.model.KRoom
import app.event.EventBus
import giftapi.GiftService
import giftevent.GiftEventRefresh
import toast.GiftToast
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.util2.isSuccess
import uievent.GiftUiEvent

/**
 * 领取礼物 ViewModel
 */
class ReceiveGiftViewModel(
    private val giftService: GiftService,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    data class ReceiveGiftUiState(
        val awardMap: Map<Int, AwardTaskBean> = emptyMap(),
        val isLoading: Boolean = true,
        val isAutoShow: Boolean = false,
        val currentTime: Int = 5,
    )

    private var currentTimeJob: Job? = null
    private var refreshJob: Job? = null
    /**
     * Read from the saved-state key extra_is_auto_show, and false when missing. When it is false,
     * neither countdown path emits anything.
     */
    private val isAutoShow = savedStateHandle.get<Boolean>("extra_is_auto_show") ?: false

    /**
     * Acts only on bus message 6142 when it succeeded with arg 3. The data is cast safely, so a
     * missing, non-list or empty payload emits nothing. Otherwise the first room's rid is emitted.
     */
    private val eventListener: (EventBus.EventMessage) -> Unit = { event ->
        when (event.what) {
            6142 -> {
                viewModelScope.launch {
                    if (event.success && event.arg == 3) {
                        @Suppress("UNCHECKED_CAST")
                        val data = event.data as? ArrayList<KRoom>
                        if (data != null && data.size > 0) {
                            val firstItem = data[0]
                            eventFlow.emit(GiftIdEvent(firstItem.rid))
                        }
                    }
                }
            }
        }
    }

    /**
     * This flow has no replay or buffer. Events emitted while nothing collects are dropped.
     */
    private val eventFlow = MutableSharedFlow<GiftUiEvent>()
    val events = eventFlow.asSharedFlow()

    private val uiStateFlow = MutableStateFlow(ReceiveGiftUiState())
    val uiState = uiStateFlow.asStateFlow()

    init {
        EventBus.getDefault().subscribe(eventListener, 6142)
        refreshData()
        startCurrentTime()
    }

    private fun refreshData() {
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            uiStateFlow.update { it.copy(isLoading = true, isAutoShow = isAutoShow) }
            val result = giftService.getNewUserWidget()
            if (result.isSuccess()) {
                // Keyed by task type, so when two tasks share a type the later one wins. A null
                // data or task list leaves the map empty.
                val map = mutableMapOf<Int, AwardTaskBean>()
                (result as ApiResult.ApiResultSuccess).value.data?.awardTasks?.forEach { item ->
                    map[item.type] = item
                }
                uiStateFlow.update { it.copy(awardMap = map) }
            } else {
                eventFlow.emit(GiftToast((result as ApiResult.ApiResultFailure).error.message))
                eventFlow.emit(GiftEventRefresh)
            }
        }.also {
            // The completion handler fires on success, failure or cancellation, so isLoading is
            // cleared in every outcome.
            it.invokeOnCompletion {
                uiStateFlow.update { it.copy(isLoading = false) }
            }
        }
    }

    private fun startCurrentTime() {
        currentTimeJob?.cancel()
        currentTimeJob = viewModelScope.launch {
            if (!isAutoShow) return@launch
            // Starting from 5, the value drops to 4 after 1 s and reaches 0 at 5 s. The loop then
            // breaks and the refresh is emitted at 5.5 s. A value already at 0 goes straight to
            // the 500 ms wait.
            if (uiStateFlow.value.currentTime > 0) {
                delay(1000)
                while (true) {
                    uiStateFlow.update { it.copy(currentTime = it.currentTime - 1) }
                    if (uiStateFlow.value.currentTime <= 0) break
                    delay(1000)
                }
            }
            delay(500)
            eventFlow.emit(GiftEventRefresh)
        }
    }

    /**
     * Skips the rest of the countdown. It sets currentTime to 0 and emits the refresh after 500
     * ms, and only when isAutoShow is true. This job is not stored, so later cancels do not reach
     * it.
     */
    fun updateCurrentTime() {
        currentTimeJob?.cancel()
        viewModelScope.launch {
            if (!isAutoShow) return@launch
            uiStateFlow.update { it.copy(currentTime = 0) }
            delay(500)
            eventFlow.emit(GiftEventRefresh)
        }
    }

    override fun onCleared() {
        EventBus.getDefault()
            .unsubscribe(eventListener)
    }
}
