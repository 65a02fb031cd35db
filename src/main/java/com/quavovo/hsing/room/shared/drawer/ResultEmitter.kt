/*
 * Passes a result to the dialog's handleResult, then cancels the supplied scope so collection in
 * it stops after this value.
 */
package com.quavovo.hsing.room.shared.drawer

import drawerstate.Factory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

internal class ResultEmitter(
    private val dialog: KtvDrawerDialog,
    private val scope: CoroutineScope
): FlowCollector<Factory.Result> {
    override suspend fun emit(value: Factory.Result) {
        dialog.handleResult(value, 4)
        scope.cancel()
    }

}
