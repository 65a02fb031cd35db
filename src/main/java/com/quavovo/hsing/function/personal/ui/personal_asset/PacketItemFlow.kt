package com.quavovo.hsing.function.personal.ui.personal_asset

import com.quavovo.hsing.model.PacketItemBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a PacketItemBean only for states whose packetItemBean is non-null.
 */
class PacketItemFlow(
    private val source: Flow<QuaraLinViewModel.UiState>
) : Flow<PacketItemBean> {

    override suspend fun collect(collector: FlowCollector<PacketItemBean>) {
        source.collect(
            PacketItemMapper(collector)
        )
    }
}
