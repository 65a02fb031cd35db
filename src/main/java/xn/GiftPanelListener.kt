package xn

import android.app.Activity
import app.gift.BaseGiftPanel
import com.quavovo.hsing.model.FriendsSongMenuGiftItem

/**
 * The gift panel of the voice-game room (gift scene 9, the game's): gifts and pack, up to 9999 at a
 * time. The gift picked is handed with its count to onSendGift, which sends it through the room.
 */
class GiftPanelListener(
    activity: Activity,
    private val onSendGift: (FriendsSongMenuGiftItem, Int) -> Unit
) : BaseGiftPanel(activity) {

    init {
        // The type is the panel's gift scene, as GiftInputLayout reads it when the panel attaches
        // (the game's gift list and the pack's answer for scene 9).
        giftType = 9
    }

    override fun loadData() {
        setRefreshing(true)
        // The game's gift list (type 9, as giftType reads it) and the pack of the panel's scene.
        com.quavovo.hsing.utils.GiftManager.getInstance().loadGiftListType5(false)
        com.quavovo.hsing.utils.GiftManager.getInstance().loadGiftsByScene(getRoomId())
    }

    override fun getMaxCount(): Int = 9999

    override fun getRoomId(): Int = 9

    override fun initViews() {
        addGiftViewPage(1)
        addGiftViewPage(3)
    }

    override fun setRefreshing(refreshing: Boolean) {
        pages.forEach { it.isEnabled = !refreshing }
    }

    override fun getPageType(): Int = 1

    override fun getSource(): Int = 3

    override fun sendSelectedGift() {
        val gift = selectedGift ?: return
        onSendGift(gift, giftCount)
    }
}
