/*
 * Supplies the recent-play list from the UI state, reading the State on each call so callers see
 * the latest list.
 */
package com.quavovo.hsing.fragment

import com.quavovo.hsing.model.RecommendGamesBean
import com.quavovo.hsing.mvvm.viewmodels.UserSpaceViewModel
import androidx.compose.runtime.State

internal class GameListProvider(private val state: State<UserSpaceViewModel.UiState>) : () -> List<RecommendGamesBean> {
    override fun invoke(): List<RecommendGamesBean> {
        return state.value.recentPlayList
    }
}
