/*
 * Shows a dialog listing recommended games in Compose and passes the picked game to a callback
 * supplied by the caller. Creating the fragment logs a display event and starts the view model's
 * fetch. The Compose content observes the view model's state flow, so the card renders with the
 * default state first and recomposes when games arrive. Picking a game dismisses the dialog before
 * the callback and click logging run.
 */
package com.quavovo.hsing.function.personal.ui.personal_asset.recommand_games

import app.util.EventTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.quavovo.hsing.model.RecommendGamesBean
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import recentplay.RecommendGamesCardKt.RecommendGamesCard
import androidx.compose.runtime.currentComposer
import theme.AppTheme

@AndroidEntryPoint
class RecommendGamesDialogFragment : Hilt_RecommendGamesDialogFragment() {
    /**
     * Defaults to a no-op so clicks can be handled without a null check when the fragment is built
     * without newInstance.
     */
    private var onClickItem: (dialog: DialogFragment, bean: RecommendGamesBean) -> Unit = { _, _ -> }

    private val viewModel by viewModels<RecommendGamesViewModel>()

    companion object {
        fun newInstance(onClickItem: (dialog: DialogFragment, bean: RecommendGamesBean) -> Unit,) =
            RecommendGamesDialogFragment().apply {
                this.onClickItem = onClickItem
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventTracker.logAssetPagePlayTogetherPopupDisplay()
        // Runs in lifecycleScope, so the fetch is cancelled if the fragment is destroyed before it
        // returns; the result reaches the UI only through gamesFlow.
        lifecycleScope.launch { viewModel.fetchGamesData() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            val gamesState by viewModel.gamesFlow.collectAsState()
            AppTheme {
                RecommendGamesCard(
                    gamesState,
                    { dismiss() }, { game, gamePosition ->
                    dismiss()
                    onClickItem(this@RecommendGamesDialogFragment, game)
                    // Position is logged one-based: the first card, gamePosition 0, is reported as
                    // 1.
                    EventTracker.logPlayTogetherGameDiversionClick(
                        game.gameId,
                        gamePosition + 1,
                    )
                }, currentComposer, 0, 0)
            }
        }
    }
}
