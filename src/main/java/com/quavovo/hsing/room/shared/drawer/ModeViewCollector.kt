/*
 * Forwards each model state to the dialog's model view.
 */
package com.quavovo.hsing.room.shared.drawer

import com.quavovo.hsing.room.shared.drawer.widget.DrawerModelView
import kotlinx.coroutines.flow.FlowCollector

internal class ModeViewCollector(private val dialog: KtvDrawerDialog) :
    FlowCollector<DrawerModelView.State> {
    override suspend fun emit(value: DrawerModelView.State) {
        // A null model view skips the state without storing it.
        dialog.modelView?.update(value)
    }
}
