package com.quavovo.hsing.room.syvavia.gragment

import com.quavovo.hsing.room.syvavia.bean.SyvaviaScore
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows each score of the song on the state view, with the score shown before it (0 for the
 * first).
 */
class CoinCollector(private val fragment: SyvaviaFragment) : FlowCollector<SyvaviaScore> {
    private var previousScore = 0

    override suspend fun emit(value: SyvaviaScore) {
        fragment.binding.syvaviaStateView.showScore(value.score, previousScore)
        previousScore = value.score
    }
}
