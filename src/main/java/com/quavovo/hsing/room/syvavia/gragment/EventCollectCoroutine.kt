/*
 * Collects the view model's action flow, routing each action code through EventCollector.
 */
package com.quavovo.hsing.room.syvavia.gragment

suspend fun eventCollectCoroutine(fragment: SyvaviaFragment) {
    fragment.viewModel.actionFlow.collect(EventCollector(fragment))
}
