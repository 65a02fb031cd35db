/*
 * Collects the view model's toast flow, showing each message through ToastCollector.
 */
package com.quavovo.hsing.room.syvavia.gragment

suspend fun toastCollectCoroutine(fragment: SyvaviaFragment) {
    fragment.viewModel.toastFlow.collect(ToastCollector(fragment))
}
