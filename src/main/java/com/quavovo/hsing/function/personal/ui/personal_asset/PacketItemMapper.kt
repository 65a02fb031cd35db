package com.quavovo.hsing.function.personal.ui.personal_asset

import com.quavovo.hsing.model.PacketItemBean
import kotlinx.coroutines.flow.FlowCollector

class PacketItemMapper<T>(
    private val collector: FlowCollector<PacketItemBean>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as QuaraLinViewModel.UiState).run {
            // A null packetItem emits nothing, so the view keeps its last value.
            packetItem?.let {
                collector.emit(it)
            }
        }
    }
}
