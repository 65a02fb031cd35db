package com.quavovo.hsing.utils

import app.util.Analytics
import com.quavovo.hsing.model.UserInfo
import com.quavovo.hsing.utils.cache.CachedResource
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The gift animations and gift news of the screens outside the rooms: an animation to play goes
 * to the animation flow, a gift sent goes to the sent flow (for the song's gift count), and is
 * reported.
 */
class GiftAnimationManager private constructor() {

    /** A gift sent for a song: the song, the gift, how many, the play offset and the charm multiple. */
    data class GiftSent(val songId: Int, val giftId: Int, val qty: Int, val offset: Int, val charmMultiple: Int, val cpStatus: Int)

    companion object {
        private val instance = GiftAnimationManager()

        fun getInstance(): GiftAnimationManager = instance
    }

    private val animations = MutableSharedFlow<CachedResource>(extraBufferCapacity = 16)
    private val sent = MutableSharedFlow<GiftSent>(extraBufferCapacity = 16)

    val animationFlow: SharedFlow<CachedResource> = animations
    val giftSentFlow: SharedFlow<GiftSent> = sent

    fun play(resource: CachedResource) {
        animations.tryEmit(resource)
    }

    fun onGiftSent(songId: Int, giftId: Int, qty: Int, offset: Int, charmMultiple: Int, cpStatus: Int) {
        sent.tryEmit(GiftSent(songId, giftId, qty, offset, charmMultiple, cpStatus))
    }

    fun reportGiftSent(sender: UserInfo?, receiver: UserInfo?, songId: Int, giftId: Int, qty: Int) {
        Analytics.logEventKeyValues(
            "send_gift", "from", sender?.uid ?: 0, "to", receiver?.uid ?: 0,
            "song", songId, "gift", giftId, "qty", qty
        )
    }
}
