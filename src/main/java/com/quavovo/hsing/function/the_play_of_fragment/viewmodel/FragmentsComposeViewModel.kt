package com.quavovo.hsing.function.the_play_of_fragment.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.repository.ComposeRepository
import com.quavovo.hsing.model.ComposedFragmentBean
import com.quavovo.hsing.model.FragmentBean
import fk.BackpackRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The fragments page's lists and state. The handle holds the page's arguments, so the page type
 * that FragmentsComposeFragment.newInstance stores is read here too.
 */
class FragmentsComposeViewModel(
    private val handle: SavedStateHandle,
    private val repo: BackpackRepository
) : ViewModel() {

    enum class ListState { LOADING, NO_DATA, NO_NET }

    /** A null state shows the list. */
    class UiState(private val state: ListState?) {
        fun state(): ListState? = state
    }

    private val uiState = MutableStateFlow(UiState(ListState.LOADING))
    private val bagList = MutableStateFlow<List<FragmentBean>>(emptyList())
    private val composedList = MutableStateFlow<List<ComposedFragmentBean>>(emptyList())

    init {
        refresh()
    }

    fun uiState(): Flow<UiState> = uiState

    fun bagList(): Flow<List<FragmentBean>> = bagList

    fun composedList(): Flow<List<ComposedFragmentBean>> = composedList

    /** Reloads the kept fragments; an empty list of the page's type shows no data. */
    fun refresh() {
        uiState.value = UiState(ListState.LOADING)
        bagList.value = ComposeRepository.getInstance().fragments
        val shown = if (handle.get<Int>("\u788e\u7247\u9875\u9762\u7c7b\u578b") == 1) composedList.value else bagList.value
        uiState.value = UiState(if (shown.isEmpty()) ListState.NO_DATA else null)
    }
}
