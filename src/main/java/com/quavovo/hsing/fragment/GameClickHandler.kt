/*
 * Opens a recommended game's jumpUrl as a scheme for jumpType 1 or as a web page for 2; other
 * types open nothing.
 */
package com.quavovo.hsing.fragment

import com.quavovo.hsing.model.RecommendGamesBean
import app.util.EventTracker

internal class GameClickHandler(private val fragment: UserSpaceFragment) : (RecommendGamesBean, Int) -> Unit {
    override fun invoke(game: RecommendGamesBean, position: Int) {
        when (game.jumpType) {
            1 -> fragment.openScheme(game.jumpUrl)
            2 -> fragment.openWeb(game.jumpUrl)
        }
        // The position is sent one-based, e.g. position 0 sends 1.
        EventTracker.trackGameClick(game.gameId, position + 1)
    }
}
