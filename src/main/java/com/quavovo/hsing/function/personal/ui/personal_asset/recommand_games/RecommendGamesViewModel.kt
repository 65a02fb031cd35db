/*
 * Loads recommended games from PersonalApi and exposes them to the dialog as a read-only state
 * flow. Only the private MutableStateFlow is written, and only by fetchGamesData.
 */
package com.quavovo.hsing.function.personal.ui.personal_asset.recommand_games

import androidx.lifecycle.ViewModel
import com.quavovo.hsing.haloapplication.MidaVanBean
import com.quavovo.hsing.model.RecommendGamesBean
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import nk.ApiResult
import oj.PersonalApi
import recentplay.RecommendGamesCardState
import app.util2.onSuccess

@HiltViewModel
class RecommendGamesViewModel @Inject constructor(
    private val service: PersonalApi,
) : ViewModel() {

    private val state = MutableStateFlow(RecommendGamesCardState())
    val gamesFlow = state.asStateFlow()

    private suspend fun fetchGamesRemote(): ApiResult<MidaVanBean<List<RecommendGamesBean>>> =
        service.getRecommendGames()

    suspend fun fetchGamesData() {
        // On success the list replaces the state's first constructor field, and null data becomes
        // an empty list; on any other result the state keeps its previous value.
        fetchGamesRemote().onSuccess { success ->
            state.update { it.copy(success.value.data ?: emptyList()) }
        }
    }
}
