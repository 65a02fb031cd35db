/*
 * Renders the user cover from the current cover info and routes the cover's callback to the
 * fragment's KTV or live handler with true.
 */
package com.quavovo.hsing.fragment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import personal.UserCover
import personal.UserCoverInfo

/**
 * 用户封面内容
 */
class UserSpaceContent(
    private val state: State<UserCoverInfo>,
    private val fragment: UserSpaceFragment
) {
    
    @Composable
    operator fun invoke() {
        UserCover(state.value) { fragment.handleKtvOrLiveStatus(true) }
    }
}
