package com.quavovo.hsing.room.syvavia.gragment

import com.quavovo.hsing.model.UserInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * The user picked from a profile card: the next chat message answers them.
 */
class UserInfoCollector(private val fragment: SyvaviaFragment) : FlowCollector<UserInfo> {
    override suspend fun emit(value: UserInfo) {
        fragment.binding.syvaviaChatInputView.setReply(value)
    }
}
