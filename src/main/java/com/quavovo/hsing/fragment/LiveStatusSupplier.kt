/*
 * Maps the current user-space UI state to cover info on every invoke. The info holds the name, the
 * avatar URL and an optional KTV or live marker.
 */
package com.quavovo.hsing.fragment

import androidx.compose.runtime.State
import com.quavovo.hsing.model.isInKtvRoom
import com.quavovo.hsing.model.isLiving
import com.quavovo.hsing.mvvm.viewmodels.UserSpaceViewModel
import personal.CpLevelHolder
import personal.UserCoverInfo

/**
 * 根据页面状态生成封面信息
 */
class LiveStatusSupplier(
    private val state: State<UserSpaceViewModel.UiState>
) : () -> UserCoverInfo {
    override fun invoke(): UserCoverInfo {
        // The own page never gets a marker, and KTV wins over live when both statuses hold.
        val liveOrKtv = when {
            state.value.isMe -> null
            state.value.ktvUserStatus.isInKtvRoom() -> CpLevelHolder.KTV
            state.value.liveUserStatus.isLiving() -> CpLevelHolder.LIVE
            else -> null
        }
        
        return UserCoverInfo(
            userName = state.value.name,
            headUrl = state.value.headUrl,
            liveOrKtv = liveOrKtv
        )
    }
}
