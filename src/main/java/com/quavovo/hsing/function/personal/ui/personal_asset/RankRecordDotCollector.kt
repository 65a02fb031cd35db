/*
 * Toggles the rank record dot from each state's rankRedDot, touching the view only when that value
 * changes.
 */
package com.quavovo.hsing.function.personal.ui.personal_asset

import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun QuaraLinFragment.RankRecordDotCollector() {
    RankRecordDotFlow(
        viewModel.uiStateFlow
    ).distinctUntilChanged().collect(
        RankRecordDotSink(
            this
        )
    )
}
