package xn

import JNI.pack.KRoomJNI
import android.app.Activity
import android.os.Bundle
import app.gift.BaseGiftPanel
import com.quavovo.hsing.model.FriendsSongMenuGiftItem
import com.quavovo.hsing.model.KRoomUserInfo
import com.quavovo.hsing.model.KTVGiftInfo
import com.quavovo.hsing.model.LuckyBoxGiftItem
import com.quavovo.hsing.model.PackGiftItem
import com.quavovo.hsing.utils.GiftManager

/**
 * The gift panel of a KTV room (gift scene 1): gifts, noble gifts and the pack, and the lucky
 * boxes on offer. Gifts being sent wait in sendingGifts under their request id: a send goes to the
 * room service (KRoomJNI.sendGift) for the receiver set with setGiftType (its uid; 0 for the users
 * in setUids), a pack gift with its "bid", and the room's answer comes back with that id.
 */
class GiftPresenter(activity: Activity, private val sendScene: Int, private val selfSend: Boolean) : BaseGiftPanel(activity) {

    private var luckyBoxGifts: List<LuckyBoxGiftItem> = emptyList()

    /** The gifts sent and not yet answered, by request id. */
    val sendingGifts = HashMap<Long, Any>()

    /** The gifts picked for one send of several gifts. */
    val selectedGifts = ArrayList<FriendsSongMenuGiftItem>()

    private var extraParams = Bundle()
    private var repeatSession: String? = null
    private var uids: String? = null
    private var toUser: KRoomUserInfo? = null
    private var scene = 0
    private var repeatInfo = GiftRepeatInfo()

    init {
        // Until a send sets the receiver, the type is the panel's gift scene, as GiftInputLayout
        // reads it when the panel attaches (the pack's answer for scene 1, the send tip's coins).
        giftType = 1
    }

    /** Parameters that go with the next sends (a discount gift's "env", "salt" and "sign"). */
    fun setExtraParams(params: Bundle) {
        extraParams = params
    }

    /** The combo session the next sends belong to. */
    fun setRepeatSession(session: String?) {
        repeatSession = session
    }

    /** The receivers when the receiver uid is 0, as "uid|uid". */
    fun setUids(uids: String?) {
        this.uids = uids
    }

    fun setToUser(user: KRoomUserInfo?) {
        toUser = user
    }

    /** How the panel picked the receiver (the K room gift panel's send scene). */
    fun setSendScene(scene: Int) {
        this.scene = scene
    }

    /** The last send, as a combo may take it up. */
    fun getRepeatInfo(): GiftRepeatInfo = repeatInfo

    override fun sendSelectedGift() {
        val gift = selectedGift ?: return
        val requestId = nextRequestId++
        val info = KTVGiftInfo()
        info.id = gift.mId
        info.to = giftType
        info.isFreeTicket = gift.isFreeTicket
        sendingGifts[requestId] = info
        val easy = isEasyGiftGiving
        repeatInfo = GiftRepeatInfo(gift, toUser, giftType, uids, repeatSession, easyGiftFrom, easy,
            if (easy) 2 else 0, 1, false)
        val params = HashMap<String, String>()
        for (key in extraParams.keySet()) {
            params[key] = extraParams.get(key).toString()
        }
        // Pack gifts send their bid, as the live room's panel does; every other gift sends "0".
        params["bid"] = ((gift as? PackGiftItem)?.mBid ?: 0).toString()
        showProgressDialog()
        KRoomJNI.sendGift(requestId, gift.mId, giftCount, GiftManager.getInstance().calcTotalPrice(gift, 1), giftType,
            uids ?: "", repeatSession ?: "", scene, params)
    }

    fun setLuckyBoxGifts(gifts: List<LuckyBoxGiftItem>?) {
        luckyBoxGifts = gifts ?: emptyList()
    }

    fun getLuckyBoxGifts(): List<LuckyBoxGiftItem> = luckyBoxGifts

    override fun loadData() {
        setRefreshing(true)
        // The room's gift list (type 1, as giftType reads it) and the pack of the room's scene.
        GiftManager.getInstance().loadKtvGiftsNewThird(true)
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

    companion object {
        /** The request id of the next send. */
        private var nextRequestId = 1L
    }

    /** Only a panel for sending to oneself may pick its receivers. */
    override fun isSelectionEnabled(): Boolean = !selfSend
}
