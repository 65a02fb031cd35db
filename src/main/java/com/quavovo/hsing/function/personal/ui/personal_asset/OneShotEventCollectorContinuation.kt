package com.quavovo.hsing.function.personal.ui.personal_asset

import kotlinx.coroutines.CoroutineScope

// scope is the collecting coroutine's own scope; the emitter launches the guide hint timer in it
internal suspend fun QuaraLinFragment.collectGiftEvents(scope: CoroutineScope) {
    // A fresh emitter per collection, bound to this caller's scope.
    viewModel.eventSharedFlow.collect(OneShotEventEmitter(this, scope))
}
