/*
 * Passes each emitted Int straight to syvaviaGreatView.updateCount, with no checks or
 * transformation.
 */
package com.quavovo.hsing.room.syvavia.gragment

import kotlinx.coroutines.flow.FlowCollector

class ScoreCollector(private val fragment: SyvaviaFragment) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        fragment.binding.syvaviaGreatView.updateCount(value)
    }

}
