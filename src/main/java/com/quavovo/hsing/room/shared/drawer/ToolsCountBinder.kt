package com.quavovo.hsing.room.shared.drawer

import androidx.lifecycle.ViewModelProvider
import image.ImageLoader
import msg.GrapsingMsgAdapter

class ToolsCountBinder(
    private val dialog: KtvDrawerDialog
) {
    fun bind() {
        // Any count above zero sets the new-message flag; zero or below clears it. Observation
        // ends with the view lifecycle.
        ViewModelProvider(ImageLoader.getInstance().getViewModelStoreOwner())
            .get(GrapsingMsgAdapter::class.java)
            .messageCount()
            .observe(dialog.viewLifecycleOwner) { count ->
                dialog.viewModelOf().setHasNewMessage(count > 0)
            }
    }
}
