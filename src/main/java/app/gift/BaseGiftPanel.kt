/*
 * Base for gift panels: it builds titled gift pages into a container, checks whether a chosen gift
 * can be sent, and raises toasts or dialogs for balance, VIP and noble requirements. Subclasses
 * supply the data, views, ids and page set. attachViewPager stores the container, lets initViews
 * add pages through addGiftViewPage, snapshots them into visiblePages, then calls loadData. titles
 * and pages are parallel lists kept in the same order by insertPage, and every page lookup goes
 * through the title. checkGiftValid covers network and per-kind rules, while canSendGift covers
 * balance and membership; its low-balance path opens the recharge dialog, whose pay button leads
 * to the recharge page.
 */
package app.gift

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.hou.ev.R
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.activity.MyPackActivity
import com.quavovo.hsing.model.BatchSendBean
import com.quavovo.hsing.model.ClanGiftItem
import com.quavovo.hsing.model.FriendsSongMenuGiftItem
import com.quavovo.hsing.model.PackGiftItem
import com.quavovo.hsing.model.RareGiftItem
import com.quavovo.hsing.ui.gift.GiftViewPage
import com.quavovo.hsing.utils.GiftManager
import com.quavovo.hsing.views.ConfirmDialog
import com.quavovo.hsing.views.DialogHandle
import com.quavovo.hsing.views.LoadingDialog
import com.quavovo.hsing.views.ToastHelper
import fq.NetworkUtils
import hh.ViewUtils
import app.event.EventBus
import app.util.ActivityLauncher
import app.util.AppConfig
import app.util.NavUIHelper
import app.util.ResourceProvider
import app.util.UserManager
import xn.GiftCallback
import xn.GiftPresenter
import panels.RoomGiftPanel as SyvaviaMsgAdapter
import java.util.Locale

/**
 * 礼物面板基类：管理礼物页面、礼物选择、发送流程、余额提示和礼物面板事件上报。
 */
abstract class BaseGiftPanel(private val activity: Activity) {

    var giftType = 0
    /**
     * Readable by subclasses but only written through setSelectedGift, together with giftCount.
     */
    protected var selectedGift: FriendsSongMenuGiftItem? = null
        private set
    protected var giftCount = 0
        private set
    /**
     * Container for page views; createPage returns null until attachViewPager sets it, so pages
     * can only be added after that.
     */
    private var mGiftViewPager: ViewGroup? = null
    /**
     * Handed to each page when the page is created; pages made before setGiftPageCallback keep the
     * earlier value.
     */
    private var giftPageCallback: GiftViewPage.GiftPageCallback? = null
    /**
     * Shared by showVipDialog, which reuses it; release dismisses it and drops it so the next call
     * builds a new one.
     */
    private var dialog: ConfirmDialog? = null
    /**
     * Built once by obtainRechargeDialog with its cancel button; the pay button is rebound on
     * every showRechargeDialog call.
     */
    private var rechargeDialog: ConfirmDialog? = null
    /**
     * Created lazily by showProgressDialog; release only dismisses it, so a later show reuses the
     * same instance.
     */
    private var progressDialog: LoadingDialog? = null
    /**
     * Event reporter set by subclasses; attachViewPager replaces null with emptyDelegate.
     */
    protected var mDelegate: EventReporter? = null
    var easyGiftGivingBundle = Bundle()
    /**
     * setWorldBossBundle stores the caller's Bundle object itself, so clearBundles empties that
     * same object.
     */
    private var worldBossBundle = Bundle()
    private val emptyDelegate: EventReporter = DefaultGiftDelegate()
    /**
     * titles and pages are parallel: the page at each index belongs to the title at the same
     * index.
     */
    val titles: MutableList<String> = ArrayList()
    val pages: MutableList<GiftViewPage> = ArrayList()
    /**
     * Filled from pages in attachViewPager right after initViews; pages added later are not in it
     * unless a subclass adds them.
     */
    val visiblePages: MutableList<GiftViewPage> = ArrayList()

    protected abstract fun loadData()

    abstract fun getMaxCount(): Int

    abstract fun getRoomId(): Int

    protected abstract fun initViews()

    abstract fun setRefreshing(refreshing: Boolean)

    abstract fun getPageType(): Int

    abstract fun getSource(): Int

    open fun isSelectionEnabled(): Boolean {
        return false
    }

    open fun isQuickSendEnabled(): Boolean {
        return false
    }

    open fun isBatchSendEnabled(): Boolean {
        return false
    }

    /**
     * Closes the loading dialog and both confirm dialogs; the confirm dialogs are set to null so
     * later calls build fresh ones.
     */
    open fun release() {
        dismissGiftDialog()
        if (dialog != null) {
            dialog!!.dismiss()
        }
        dialog = null
        if (rechargeDialog != null) {
            rechargeDialog!!.dismiss()
        }
        rechargeDialog = null
    }

    open fun clearBundles() {
        easyGiftGivingBundle.clear()
        worldBossBundle.clear()
    }

    protected val easyGiftFrom: String
        get() = easyGiftGivingBundle.getString("easy_gift_from", "")

    /**
     * True only when the stored flag is exactly "1"; a missing key falls back to "0" and gives
     * false.
     */
    protected val isEasyGiftGiving: Boolean
        get() = "1" == easyGiftGivingBundle.getString("easy_gift_giving", "0")

    protected val isWorldBossQuickGiveGift: Boolean
        get() = worldBossBundle.getBoolean("world_boss_quick_give_gift", false)
    /**
     * Open so a panel can supply its own batch-send options in place of the GiftManager defaults.
     */
    open val batchAmounts: ArrayList<BatchSendBean>
        get() = GiftManager.batchSendConfs
    open val amounts: IntArray
        get() = GiftManager.levelWeights10

    /**
     * The panel kind comes from which type the concrete subclass also has; canSendGift tests the
     * song kind before the clan kind.
     */
    fun isRoomPanel(): Boolean {
        return this is SyvaviaMsgAdapter
    }

    fun isSongPanel(): Boolean {
        return this is GiftPresenter
    }

    fun isClanPanel(): Boolean {
        return this is GiftCallback
    }

    /**
     * 绑定面板容器后，初始化页签、记录当前页面并加载数据。
     */
    fun attachViewPager(viewPager: ViewGroup) {
        // The container must be set before initViews, because createPage, reached through
        // addGiftViewPage, returns null while it is missing.
        this.mGiftViewPager = viewPager
        initViews()
        // Cleared before addAll so a repeated attach does not duplicate entries.
        visiblePages.clear()
        visiblePages.addAll(pages)
        loadData()

        val delegate = this.mDelegate
        this.mDelegate = delegate ?: emptyDelegate
    }

    /**
     * 按礼物 tab 标题查找已创建的页面，顺序与 titles 保持同步。
     *
     * @param title tab 标题
     * @return 对应页面，不存在时返回 null
     */
    fun findPageByTitle(title: String): GiftViewPage? {
        // indexOf gives -1 for an unknown title, which the range check turns into null; the check
        // also covers a title with no page at the same index.
        val index = titles.indexOf(title)
        return if (index in 0 until pages.size) pages[index] else null
    }

    /**
     * 按页面类型定位礼物页签。
     *
     * @param pageType `GiftViewPage` 中定义的页面类型
     * @return 对应标题的页面，类型未注册或页签未创建时返回 null
     */
    fun findPageByType(pageType: Int): GiftViewPage? {
        // Resolves the same title strings as addGiftViewPage, so a type whose page was never
        // added, such as 4 while clans are disabled, gives null.
        return when (pageType) {
            1 -> findPageByTitle(HSingApplication.getStringById(R.string.gift))
            2 -> findPageByTitle(HSingApplication.getStringById(R.string.noble))
            3 -> findPageByTitle(HSingApplication.getStringById(R.string.pack))
            4 -> findPageByTitle(HSingApplication.getStringById(R.string.clan))
            5 -> findPageByTitle(HSingApplication.getStringById(R.string.gift_tab_funny))
            6 -> findPageByTitle(HSingApplication.getStringById(R.string.cherish_true_love))
            7 -> findPageByTitle(HSingApplication.getStringById(R.string.week_star))
            8 -> findPageByTitle(HSingApplication.getStringById(R.string.rate))
            9 -> findPageByTitle(HSingApplication.getStringById(R.string.country))
            else -> null
        }
    }

    /**
     * 显示加载弹窗，不存在时先创建
     */
    fun showProgressDialog() {
        var dialog = this.progressDialog
        if (dialog == null) {
            dialog = createGiftDialog()
        }

        this.progressDialog = dialog
        dialog.show()
    }

    /**
     * 关闭loading弹层
     */
    fun dismissGiftDialog() {
        if (progressDialog != null) {
            progressDialog!!.dismiss()
        }
    }

    /**
     * 检查礼物是否可发送，余额不足时弹出充值提示
     *
     * @param count 礼物数量
     */
    fun canSendGift(
        gift: FriendsSongMenuGiftItem?,
        count: Int,
        countBig: Boolean,
        countLuck: Boolean,
        countStarLucky: Boolean,
    ): Boolean {
        // A gift must be selected first, then the balance result decides; only BOTH_ENOUGH adds
        // VIP and noble checks, and any other result passes.
        if (gift == null) {
            ToastHelper.show(HSingApplication.getInstance(), ResourceProvider.getInstance().getString(R.string.please_select_gift))
            return false
        }
        when (GiftManager.getInstance().checkBalance(gift, count)) {
            GiftManager.SendCheckResult.COIN_NOT_ENOUGH -> {
                ToastHelper.show(HSingApplication.getInstance(), ResourceProvider.getInstance().getString(R.string.error_10004))
                return false
            }

            GiftManager.SendCheckResult.BALANCE_NOT_ENOUGH -> {
                // Shortfall between the total price and the balance; for example a total of 500
                // with a balance of 320 gives 180, which is passed into RechargeData.
                val diff =
                    GiftManager.getInstance().calcTotalPrice(gift, count) - UserManager.getInstance()
                        .userInfo.balance
                // Priority is countBig, then countStarLucky, then countLuck, then the gift's own
                // id with a panel default; a song panel with countLuck and countStarLucky both
                // true gets 1004, and a panel that is neither song nor clan gets 0.
                val sourceId = if (isSongPanel()) {
                    if (countBig)
                        1005
                    else if (countStarLucky)
                        1004
                    else if (countLuck)
                        1003
                    else
                        gift.getSourceId(1002)

                } else if (isClanPanel()) {
                    if (countBig)
                        1010
                    else if (countStarLucky)
                        1009
                    else if (countLuck)
                        1008
                    else
                        gift.getSourceId(1007)
                } else {
                    0
                }
                val isFirstDiscount = if (gift.first_discount == 1) true else false
                val data = RechargeData(isFirstDiscount, diff, sourceId)
                showRechargeDialog(data)
                return false
            }

            GiftManager.SendCheckResult.BOTH_ENOUGH -> {
                // VIP is checked before noble, so for a non-VIP user a gift needing both shows
                // only the VIP dialog.
                if (gift.needVip() && !UserManager.getInstance().userInfo.isVip) {
                    showVipDialog()// 需要vip开通
                    return false
                }
                // A non-noble user gets the open-noble text; a noble for whom needUpgradeNoble
                // holds gets the upgrade text with the gift's noble name filled into both
                // placeholders.
                if (gift.needNoble()) {
                    if (!UserManager.getInstance().userInfo.isNoble()) {
                        val text = HSingApplication.getStringById(R.string.open_noble_tips2)
                        showNobleDialog(text)//开通贵族
                        return false
                    } else if (gift.needUpgradeNoble(UserManager.getInstance().userInfo.nb_type)) {
                        val gift_noble = ViewUtils.getNobleName(gift.nobleType)
                        val format = String.format(
                            Locale.US, HSingApplication.getStringById(R.string.open_noble_tips1),
                            gift_noble, gift_noble
                        )
                        showNobleDialog(format)//升级贵族
                        return false
                    }
                }
            }

            else -> {}
        }
        return true
    }

    /**
     * Runs from the recharge dialog's pay button: reports an empty map through the delegate, then
     * opens the recharge page with the amount and source id held in data.
     */
    private fun sendRechargeData(data: RechargeData) {
        val params = HashMap<String, String>()
        getActiveDelegate().onActionStrParams(params)
        openSendPage(activity, data.minCost, data.sourceId)
    }

    fun showVipDialog() {
        // Reuses the shared dialog and sets both buttons again on each call; both cancel it, and
        // the positive one then opens VIP.
        val dialog = this.dialog ?: ConfirmDialog(activity)
        this.dialog = dialog
        dialog.setGravity(Gravity.CENTER)
        dialog.setMessage(ResourceProvider.getInstance().getString(R.string.error_10023))
        dialog.setNegativeButton(ResourceProvider.getInstance().getString(R.string.join_after)) { dialog: DialogHandle, _ -> dialog.cancel() }
        dialog.setPositiveButton(ResourceProvider.getInstance().getString(R.string.join_vip)) { dialog: DialogHandle, _ ->
            dialog.cancel()
            NavUIHelper.openBeVip()
        }
        dialog.show()
    }

    fun showNobleDialog(text: String) {
        // Builds a new dialog on each call and does not store it, so release does not close it.
        val dialog = ConfirmDialog(activity)
        dialog.setGravity(Gravity.CENTER)
        dialog.setMessage(text)
        dialog.setPositiveButton(HSingApplication.getStringById(R.string.open_noble)) { _: DialogHandle, _ ->
            NavUIHelper.openNoble()
        }

        dialog.setNegativeButton(HSingApplication.getStringById(R.string.i_know)) { dialog: DialogHandle, _ ->
            dialog.dismiss()
        }
        dialog.show()
    }

    fun postGiftEvent() {
        val eventMessage = EventBus.EventMessage(10641)
        eventMessage.arg = getRoomId()
        EventBus.getInstance().post(eventMessage)
    }

    /**
     * 按页面类型添加礼物页签，标题已存在时返回已有页面
     */
    protected fun addGiftViewPage(
        pageType: Int,
        index: Int = -1,
    ): GiftViewPage? {
        // Each known type maps to a fixed title; a title already present returns its existing
        // page, and the default index of -1 appends.
        return when (pageType) {
            1 -> {
                insertPage(
                    pageType,
                    HSingApplication.getStringById(R.string.gift),
                    index
                )
            }

            2 -> {
                insertPage(
                    pageType,
                    HSingApplication.getStringById(R.string.noble),
                    index
                )
            }

            // The empty-state text is set on the returned page, so it is also applied when
            // insertPage hands back an existing pack page.
            3 -> {
                val page = insertPage(
                    pageType,
                    HSingApplication.getStringById(R.string.pack),
                    index
                )

                if (page != null) {
                    page.setNoDataText(HSingApplication.getStringById(R.string.no_pack_gift))
                    page
                } else {
                    null
                }
            }

            4 -> {
                // The clan page is only added when clans are enabled; otherwise the result is
                // null, the same as for an unknown type.
                if (AppConfig.isClanEnabled()) {
                    insertPage(
                        pageType,
                        HSingApplication.getStringById(R.string.clan),
                        index
                    )
                } else {
                    null
                }
            }

            5 -> {
                insertPage(
                    pageType,
                    HSingApplication.getStringById(R.string.gift_tab_funny),
                    index
                )

            }

            6 -> {
                insertPage(
                    pageType,
                    HSingApplication.getStringById(R.string.cherish_true_love),
                    index
                )

            }

            7 -> {
                insertPage(
                    pageType,
                    HSingApplication.getStringById(R.string.week_star),
                    index
                )

            }

            8 -> {
                insertPage(
                    pageType,
                    HSingApplication.getStringById(R.string.rate),
                    index
                )
            }

            9 -> {
                insertPage(
                    pageType,
                    HSingApplication.getStringById(R.string.country),
                    index
                )
            }

            else ->
                null
        }
    }

    /**
     * 插入对应的页签，超出范围的位置追加到末尾
     */
    private fun insertPage(
        pageType: Int,
        title: String,
        targetIndex: Int,
    ): GiftViewPage? {
        // Duplicate titles are refused: the existing page is returned and targetIndex is ignored.
        val index = titles.indexOf(title)
        if (index > -1)
            return pages[index]

        val newPage = createPage(pageType)
        // A null page, which happens while no container is bound, leaves both lists untouched.
        if (newPage != null) {
            val size = titles.size

            // Out-of-range targets append: with titles [A, B], targetIndex 1 gives [A, new, B],
            // while -1, 2 or 5 gives [A, B, new].
            var index =
                if (targetIndex in 0 until titles.size) {
                    targetIndex
                } else {
                    size
                }

            // Inserting at the same index in both lists keeps them parallel.
            titles.add(index, title)
            pages.add(index, newPage)
        }
        return newPage
    }

    /**
     * @param count 礼物数量
     */
    fun checkGiftValid(gift: FriendsSongMenuGiftItem?, count: Int): Boolean {
        // Stops at the first failure with a toast, in order: network, selection, pack count, clan
        // level, rare unlock; a gift of none of these kinds passes after the null check.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastHelper.show(
                HSingApplication.getInstance(),
                ResourceProvider.getInstance().getString(R.string.net_is_invalid_tip)
            )
            return false
        }
        if (gift == null) {
            ToastHelper.show(HSingApplication.getInstance(), ResourceProvider.getInstance().getString(R.string.please_select_gift))
            return false
        }
        if (gift is PackGiftItem) {
            if (!gift.enoughCount(count)) {
                ToastHelper.show(
                    HSingApplication.getInstance(),
                    ResourceProvider.getInstance().getString(R.string.gift_not_enough)
                )
                return false
            }
        }
        if (gift is ClanGiftItem) {
            if (!gift.meetClanLevel()) {
                ToastHelper.show(
                    HSingApplication.getInstance(),
                    String.format(
                        Locale.US,
                        HSingApplication.getStringById(R.string.clan_level_send_gift_tip),
                        gift.mFamilyLevel
                    )
                )
                return false
            }
        }
        if (gift is RareGiftItem) {
            if (!gift.unlockedRateGift()) {
                ToastHelper.show(
                    HSingApplication.getInstance(),
                    HSingApplication.getStringById(R.string.tip_of_intent_to_send_unlock_rare_gift)
                )
                return false
            }
        }
        return true
    }

    /**
     * Target of sendRechargeData; open so a panel can open recharge its own way, while the base
     * passes payFrom as the source.
     */
    open fun openSendPage(activity: Activity, amount: Int, payFrom: Int) {
        ActivityLauncher.openRechargePage(payFrom, null, amount)
    }

    fun setGiftPageCallback(callback: GiftViewPage.GiftPageCallback?) {
        giftPageCallback = callback
    }

    fun setWorldBossBundle(bundle: Bundle) {
        worldBossBundle = bundle
    }

    /**
     * Only stores the pair; nothing is sent until sendSelectedGift runs.
     */
    fun setSelectedGift(gift: FriendsSongMenuGiftItem?, count: Int) {
        selectedGift = gift
        giftCount = count
    }

    /** Sends the gift set with setSelectedGift; a panel that sends by itself overrides this. */
    open fun sendSelectedGift() {
    }

    /**
     * Same recharge page as openSendPage, but the source is always 0.
     */
    open fun openPanel(activity: Activity, amount: Int) {
        ActivityLauncher.openRechargePage(0, null, amount)
    }

    fun openMyPack() {
        val intent = Intent(HSingApplication.getInstance(), MyPackActivity::class.java)
        ActivityLauncher.startActivity(HSingApplication.getInstance(), intent)
    }

    /**
     * 创建gift panel 对应的页签
     *
     * @param type 页面类型
     * @return 新建的页面，容器未绑定时返回 null
     */
    private fun createPage(type: Int): GiftViewPage? {
        val parent = mGiftViewPager ?: return null
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.gift_grid_layout, parent, false)
        // The root of gift_grid_layout must be a GiftViewPage, or this cast throws; it is inflated
        // without attaching, so the caller decides where it goes.
        val pageView = view as GiftViewPage
        // Callback, scene and type are set only here; a later setGiftPageCallback does not reach
        // this page.
        pageView.setCallback(giftPageCallback)
        pageView.setSceneAndPageType(getRoomId(), type)
        return pageView
    }

    private fun obtainRechargeDialog(): ConfirmDialog? {
        // The cancel button is bound once here; it reports through the delegate before closing.
        if (rechargeDialog == null) {
            rechargeDialog = ConfirmDialog(activity)
            rechargeDialog!!.setGravity(Gravity.CENTER)
            rechargeDialog!!.setNegativeButton(ResourceProvider.getInstance().getString(R.string.cancel)) { dialog, _ ->
                getActiveDelegate().onOpenParams(HashMap())
                dialog.cancel()
            }
        }
        return rechargeDialog
    }

    private fun createGiftDialog(): LoadingDialog {
        progressDialog = LoadingDialog(activity)
        return progressDialog!!
    }

    fun showRechargeDialog(data: RechargeData) {
        // Reports an empty map before the dialog is built or shown.
        val params = HashMap<String, Any>()
        getActiveDelegate().onReportParams(params)
        val rechargeDialog = obtainRechargeDialog()
        this.rechargeDialog = rechargeDialog
        // Rebound on every call so the button uses this call's data, not the data from an earlier
        // shortfall.
        rechargeDialog?.setPositiveButton(ResourceProvider.getInstance().getString(R.string.go_to_pay)) { dialog, _ ->
            sendRechargeData(data)
            dialog.cancel()
        }
        // The message depends only on isFirstDiscount.
        val text =
            if (data.isFirstDiscount)
                R.string.free_half_precent
            else
                R.string.error_10022
        this.rechargeDialog?.setMessage(ResourceProvider.getInstance().getString(text))
        this.rechargeDialog?.show()
    }

    /**
     * Never null: falls back to emptyDelegate, so callers need no null check, even before
     * attachViewPager.
     */
    fun getActiveDelegate(): EventReporter {
        return mDelegate ?: emptyDelegate
    }

    companion object {
        @JvmStatic
        fun isFirstTab(type: Int?): Boolean {
            return type == 1
        }

        /**
         * Type 4 is the clan page type used by addGiftViewPage; null gives false.
         */
        fun isClanTab(type: Int?): Boolean {
            return type == 4
        }

        @JvmStatic
        fun reportEvent(tab: Int?) {
            // The tab type, which may be null, travels as obj on this message.
            val msg = EventBus.EventMessage(10666)
            msg.obj = tab
            EventBus.getInstance().post(msg)
        }
    }
}
