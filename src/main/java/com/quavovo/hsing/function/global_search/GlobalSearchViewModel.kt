/*
 * Debounces keyword searches and publishes their results as UI state. search hands each keyword to
 * a lambda that cancels the pending job, waits 300 ms and then queries the service; a successful
 * result updates the shared state flow, which observers read through uiState or through collectors
 * started by onReceiveEvent.
 */
package com.quavovo.hsing.function.global_search

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.quavovo.hsing.model.FuzzySearchResultBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import search.network.GlobalSearchService
import app.util2.onSuccess

class GlobalSearchViewModel(
    private val service: GlobalSearchService
): ViewModel() {

    /**
     * Pending search; cancelling it during its delay drops that keyword, so typing "a" then "ab"
     * 100 ms apart queries only "ab".
     */
    private var currentJob: Job? = null
    private val delayFetchFuzzySearchResult: (String) -> Unit = { keyword ->
        currentJob?.cancel()
        currentJob = viewModelScope.launch(Dispatchers.Main) {
            // Debounce: only the last keyword typed within 300 ms is queried
            delay(300)
            realFetchSearch(keyword)
        }
    }

    fun search(keyword: String) {
        delayFetchFuzzySearchResult(keyword)
    }

    data class UiState(
        val fuzzySearchResult: List<FuzzySearchResultBean> = emptyList(),
        val keyword: String = ""
    )

    private val uiStateFlow = MutableStateFlow(UiState())
    val uiState = uiStateFlow.asStateFlow()
    /**
     * Every call starts another collector that runs until the owner is destroyed; each first
     * receives the current state.
     */
    fun onReceiveEvent(owner: LifecycleOwner, callback: (UiState) -> Unit) {
        owner.lifecycleScope.launch {
            uiStateFlow.collect { uiState ->
                callback(uiState)
            }
        }
    }

    private suspend fun realFetchSearch(keyword: String) {
        val result = service.search(keyword)
        result.onSuccess { r ->
            uiStateFlow.update { currentState ->
                val newData = r.value.data
                // A null or empty list clears the results but keeps the previous keyword in the
                // state.
                if (newData.isNullOrEmpty()) {
                    currentState.copy(fuzzySearchResult = emptyList())
                } else {
                    // A non-empty result replaces the whole state, pairing the list with the
                    // keyword that produced it.
                    UiState(newData, keyword)
                }
            }
        }
    }
}
