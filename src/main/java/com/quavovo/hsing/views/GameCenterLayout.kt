/*
 * Shows a vertical list of text rows, one per game name. refresh() rebuilds the rows from the list
 * last passed to setGameCenter, so setting a list changes nothing on screen until refresh runs. A
 * stored recommend-tab flag decides every row's visibility, both when rows are built and when
 * setRecommendTabSelected changes it. The view models and banner binding are only stored here.
 */
package com.quavovo.hsing.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.quavovo.hsing.model.RecommendGamesBean
import com.quavovo.hsing.mvvm.viewmodels.GameCenterViewModel
import databinding.GameCenterBannerBinding
import ktv.KtvViewModel

/**
 * The karaoke tab's game layer: one row a game of the game center, shown while the recommend page
 * is the current one.
 */
class GameCenterLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var gameCenterViewModel: GameCenterViewModel? = null
    private var ktvViewModel: KtvViewModel? = null
    private var bannerBinding: GameCenterBannerBinding? = null
    /**
     * Stays empty until setGameCenter, so an earlier refresh leaves the layout blank.
     */
    private var games: List<RecommendGamesBean> = emptyList()
    /**
     * Starts true, so rows built before any tab change are visible.
     */
    private var recommendTabSelected = true

    init {
        orientation = VERTICAL
    }

    fun bindViewModels(gameCenterViewModel: GameCenterViewModel, ktvViewModel: KtvViewModel) {
        this.gameCenterViewModel = gameCenterViewModel
        this.ktvViewModel = ktvViewModel
    }

    fun setBannerLayoutBinding(binding: GameCenterBannerBinding) {
        bannerBinding = binding
    }

    fun setGameCenter(games: List<RecommendGamesBean>) {
        this.games = games
    }

    /** Rebuilds the rows from the games last set. */
    fun refresh() {
        // Clears the old rows so repeated refreshes do not stack duplicates.
        removeAllViews()
        for (game in games) {
            val row = TextView(context)
            row.text = game.name
            row.visibility = if (recommendTabSelected) VISIBLE else GONE
            addView(row)
        }
    }

    fun setRecommendTabSelected(selected: Boolean) {
        recommendTabSelected = selected
        // Updates existing rows only; rows built later read the stored flag instead.
        for (i in 0 until childCount) {
            getChildAt(i).visibility = if (selected) VISIBLE else GONE
        }
    }
}
