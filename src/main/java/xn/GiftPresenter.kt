package xn

import android.app.Activity
import app.gift.BaseGiftPanel
import com.quavovo.hsing.model.LuckyBoxGiftItem
import com.quavovo.hsing.utils.GiftManager

/**
 * The gift panel of a KTV room (gift scene 1): gifts, noble gifts and the pack, and the lucky
 * boxes on offer. Gifts being sent wait in sendingGifts under their request id.
 */
class GiftPresenter(activity: Activity, private val sendScene: Int, private val selfSend: Boolean) : BaseGiftPanel(activity) {

    private var luckyBoxGifts: List<LuckyBoxGiftItem> = emptyList()

    /** The gifts sent and not yet answered, by request id. */
    val sendingGifts = HashMap<Long, Any>()

    fun setLuckyBoxGifts(gifts: List<LuckyBoxGiftItem>?) {
        luckyBoxGifts = gifts ?: emptyList()
    }

    fun getLuckyBoxGifts(): List<LuckyBoxGiftItem> = luckyBoxGifts

    override fun loadData() {
        setRefreshing(true)
        GiftManager.getInstance().loadGiftsByScene(getRoomId())
    }

    override fun getMaxCount(): Int = 9999

    override fun getRoomId(): Int = 1

    override fun initViews() {
        addGiftViewPage(1)
        addGiftViewPage(2)
        addGiftViewPage(3)
    }

    override fun setRefreshing(refreshing: Boolean) {
        pages.forEach { it.isEnabled = !refreshing }
    }

    override fun getPageType(): Int = 1

    override fun getSource(): Int = sendScene

    /** Only a panel for sending to oneself may pick its receivers. */
    override fun isSelectionEnabled(): Boolean = !selfSend
}
