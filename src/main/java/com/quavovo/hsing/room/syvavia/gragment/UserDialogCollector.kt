package com.quavovo.hsing.room.syvavia.gragment

import app.syvavia.SyvaviaController
import com.quavovo.hsing.model.FriendsSongMenuGiftItem
import com.quavovo.hsing.model.UserInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Opens the gift window aimed at the user picked from a profile card. Nothing opens while the
 * fragment has no activity.
 */
class UserDialogCollector(private val fragment: SyvaviaFragment) : FlowCollector<UserInfo> {
    override suspend fun emit(value: UserInfo) {
        val activity = fragment.activity ?: return
        SyvaviaController.companion.getInstance().dialogHelper
            .showGiftWindow(activity, { item: FriendsSongMenuGiftItem, goodCount: Int ->
                fragment.viewModel.sendGift(item, goodCount)
            }, value)
    }
}
