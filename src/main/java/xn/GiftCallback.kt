package xn

import android.app.Activity
import android.os.Bundle
import app.event.EventBus
import app.gift.BaseGiftPanel
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.model.PackGiftItem
import com.quavovo.hsing.utils.GiftManager
import org.json.JSONObject
import panels.GiftSendCallback

/**
 * The gift panel of the friends' song screens (gift scene 0): gifts, pack and clan gifts, up to
 * 9999 at a time, sent to the work that plays. A send that went through is posted as event 6502
 * (arg1 the flowers, arg2 the coins it was worth) for the work's page, and goes on to the callback
 * bound with setSendCallback.
 */
class GiftCallback(activity: Activity) : BaseGiftPanel(activity) {

    /** The kind of work the gifts go to, set by the screen that opens the panel. */
    @JvmField
    var panelType = 0

    private var sendCallback: GiftSendCallback? = null

    fun setSendCallback(callback: GiftSendCallback?) {
        sendCallback = callback
    }

    /** GiftManager's send result as GiftPopWindow hands it on: the gift, how many, their coins and flowers. */
    fun onSendResult(result: Int, response: JSONObject?, giftId: Int, count: Int, coins: Int, flowers: Int) {
        if (result == 0) {
            val message = EventBus.EventMessage(6502)
            message.arg1 = flowers
            message.arg2 = coins
            EventBus.getInstance().post(message)
        }
        sendCallback?.onSendResult(result, giftId)
    }

    /** Sends the gift to the work that plays, a pack gift from its bag (bid), the free flower as flowers. */
    override fun sendSelectedGift() {
        val gift = selectedGift ?: return
        val work = HSingApplication.getInstance().mediaService?.currentItem ?: return
        val data = Bundle(easyGiftGivingBundle)
        data.putInt("sendGiftCount", giftCount)
        data.putString("songName", work.mSong.SongName)
        data.putInt("songId", work.mSong.SongId)
        data.putInt("cpStatus", panelType)
        data.putInt("uid", work.mUid)
        data.putInt("price", GiftManager.getInstance().calcTotalPrice(gift, 1))
        data.putInt("isVip", if (gift.needVip()) 1 else 0)
        data.putString("name", gift.mName)
        data.putInt("gid", gift.mId)
        data.putInt("discount", gift.mDiscount)
        data.putInt("discount_price", gift.mDiscountPrice)
        showProgressDialog()
        // The free flower (id 0, first in the gift list) goes as flowers.
        if (gift.mId == 0) {
            GiftManager.getInstance().sendFlower(work.mSong.SongId, giftCount, data)
            return
        }
        GiftManager.getInstance().sendGift(work.mSong.SongId, giftCount, gift.mId, data, (gift as? PackGiftItem)?.mBid ?: 0)
    }

    override fun loadData() {
        setRefreshing(true)
        // The work page's gift list (type 0, as giftType reads it) and its pack.
        GiftManager.getInstance().loadGiftList(true)
        com.quavovo.hsing.utils.GiftManager.getInstance().loadGiftsByScene(getRoomId())
    }

    override fun getMaxCount(): Int = 9999

    override fun getRoomId(): Int = 0

    override fun initViews() {
        addGiftViewPage(1)
        addGiftViewPage(3)
        addGiftViewPage(4)
    }

    override fun setRefreshing(refreshing: Boolean) {
        pages.forEach { it.isEnabled = !refreshing }
    }

    override fun getPageType(): Int = 1

    override fun getSource(): Int = panelType
}
