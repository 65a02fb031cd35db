package xn

import android.app.Activity
import app.gift.BaseGiftPanel
import org.json.JSONObject
import panels.GiftSendCallback

/**
 * The gift panel of the friends' song screens (gift scene 0): gifts, pack and clan gifts, up to
 * 9999 at a time. A send result goes on to the callback bound with setSendCallback.
 */
class GiftCallback(activity: Activity) : BaseGiftPanel(activity) {

    /** The kind of work the gifts go to, set by the screen that opens the panel. */
    @JvmField
    var panelType = 0

    private var sendCallback: GiftSendCallback? = null

    fun setSendCallback(callback: GiftSendCallback?) {
        sendCallback = callback
    }

    fun onSendResult(result: Int, response: JSONObject?, giftId: Int, sendFrom: Int, isWorldBossGift: Int, currentGiftId: Int) {
        sendCallback?.onSendResult(result, giftId)
    }

    override fun loadData() {
        setRefreshing(true)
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
