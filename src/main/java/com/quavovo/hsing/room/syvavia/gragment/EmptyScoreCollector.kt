/*
 * Collects ItemScoreInfo values and discards each one, so collecting with it only drives the flow.
 */
package com.quavovo.hsing.room.syvavia.gragment

import com.quavovo.hsing.model.ItemScoreInfo
import kotlinx.coroutines.flow.FlowCollector

object EmptyScoreCollector : FlowCollector<ItemScoreInfo> {

    override suspend fun emit(value: ItemScoreInfo) {
        /* do nothing */
    }

}
