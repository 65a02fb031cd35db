package com.quavovo.hsing.room.live

import app.coroutines.LiveDialogHelperProvider
import com.quavovo.hsing.model.FriendsSongMenuGiftItem

/**
 * The guard gifts of the live room: the guard gift chosen for repeat sending is kept, and once it
 * has been sent the guard star dialog opens.
 */
class LiveGuardHelper {

    private var guardGift: FriendsSongMenuGiftItem? = null

    fun onSelectGuardGift(gift: FriendsSongMenuGiftItem?) {
        guardGift = gift
    }

    fun onGuardGiftSent(giftId: Int) {
        if (guardGift == null || guardGift?.mId == giftId) {
            LiveDialogHelperProvider.get().showGuardStar()
        }
    }
}
