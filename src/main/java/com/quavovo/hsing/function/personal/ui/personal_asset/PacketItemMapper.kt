package com.quavovo.hsing.function.personal.ui.personal_asset

import com.quavovo.hsing.model.PacketItemBean
import kotlinx.coroutines.flow.FlowCollector

class PacketItemMapper<T>(
    private val collector: FlowCollector<PacketItemBean>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as QuaraLinViewModel.UiState).run {
            // A null packetItemBean emits nothing, so the view keeps its last value.
            packetItemBean?.let {
                collector.emit(it)
            }
        }
    }
}
