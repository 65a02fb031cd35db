package com.quavovo.hsing.fragment

import com.quavovo.hsing.model.RecommendGamesBean
import app.util.EventTracker

internal class GameClickHandler(private val fragment: UserSpaceFragment) : (RecommendGamesBean, Int) -> Unit {
    override fun invoke(p1: RecommendGamesBean, p2: Int) {
        // Type 1 routes, type 2 opens a URL, and other types open nothing but are still tracked.
        when (p1.jumpType) {
            1 -> fragment.openScheme(p1.jumpUrl)
            2 -> fragment.openWeb(p1.jumpUrl)
        }
        // Position is reported 1-based, e.g. index 0 logs 1.
        EventTracker.trackGameClick(p1.gameId, p2 + 1)
    }
}
