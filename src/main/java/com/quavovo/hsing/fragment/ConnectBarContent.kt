package com.quavovo.hsing.fragment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.hou.ev.R
import com.quavovo.hsing.model.UserInfo
import com.quavovo.hsing.model.isInKtvRoom
import com.quavovo.hsing.model.isLiving
import com.quavovo.hsing.mvvm.viewmodels.UserSpaceViewModel
import userspace.FooterButton

/**
 * Connect bar of another user's space: a private chat with the page's user and, while they are in
 * a KTV room or live, their status, whose tap passes false (not a cover tap). Nothing on one's own page.
 */
@Composable
internal fun ConnectBarContent(
    state: UserSpaceViewModel.UiState,
    onChat: (UserInfo?) -> Unit,
    onStatusClick: (Boolean) -> Unit,
) {
    if (state.isMe) return
    val status = when {
        state.ktvUserStatus.isInKtvRoom() -> R.string.in_ktv_room
        state.liveUserStatus.isLiving() -> R.string.in_live
        else -> null
    }
    Row(Modifier.fillMaxWidth().padding(horizontal = 15.dp, vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        if (status != null) {
            FooterButton(stringResource(status), Color(0xFFF6F7FB), Color.Black, Modifier.weight(1f)) { onStatusClick(false) }
        }
        FooterButton(stringResource(R.string.private_message), Color(0xFFFF4F7B), Color.White, Modifier.weight(1f)) { onChat(state.userInfo) }
    }
}
