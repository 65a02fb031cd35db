package panels

import android.app.Activity
import app.event.EventBus
import app.gift.BaseGiftPanel
import com.quavovo.hsing.model.FriendsSongMenuGiftItem
import com.quavovo.hsing.utils.GiftManager

/**
 * The gift panel of a voice-game room (gift scene 9, no pack): a gift sent with success goes to
 * onSendGift with its count.
 */
class RoomGiftPanel(activity: Activity, private val onSendGift: (FriendsSongMenuGiftItem, Int) -> Unit) : BaseGiftPanel(activity) {

    fun onSendSuccess() {
        selectedGift?.let { onSendGift(it, giftCount) }
    }

    override fun loadData() {
        setRefreshing(true)
        GiftManager.getInstance().loadGiftsByScene(getRoomId())
    }

    override fun getMaxCount(): Int = 9999

    override fun getRoomId(): Int = 9

    override fun initViews() {
        addGiftViewPage(1)
    }

    override fun setRefreshing(refreshing: Boolean) {
        pages.forEach { it.isEnabled = !refreshing }
    }

    override fun getPageType(): Int = 1

    override fun getSource(): Int = 0

    companion object {
        /** The result code that a room's send event (10642) carries, 0 for success. */
        @JvmStatic
        fun getResult(msg: EventBus.EventMessage): Int = (msg.arg as? Int) ?: 0
    }
}
