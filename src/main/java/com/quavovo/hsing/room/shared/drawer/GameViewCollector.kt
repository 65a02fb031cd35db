/*
 * Shows or hides the dialog's game view for each game state, then passes the state to it.
 */
package com.quavovo.hsing.room.shared.drawer

import android.view.View
import com.quavovo.hsing.room.shared.drawer.widget.DrawerGameView
import kotlinx.coroutines.flow.FlowCollector

internal class GameViewCollector(private val dialog: KtvDrawerDialog) :
    FlowCollector<DrawerGameView.State> {
    override suspend fun emit(value: DrawerGameView.State) {
        dialog.gameView?.apply {
            // Forced or non-empty means visible, so forceShow false with no items gives GONE.
            val shouldShow = value.forceShow || value.items.isNotEmpty()
            visibility = if (shouldShow) View.VISIBLE else View.GONE
        }
        dialog.gameView?.update(value)
    }
}
