/*
 * Holds a room gift panel's state: gift lists per category, sort menus, lucky box names and
 * prices, the selected gift and a balance/coin pair, all exposed to the UI as LiveData or getters.
 * Category lists arrive through GiftManager's onGiftsLoaded, and tag gifts arrive as EventBus
 * message 6202. Each list is pushed to its LiveData only when its contents differ from the held
 * value. canSendGift runs the checks before a send, and onLiveNotified handles the send result by
 * updating balance, cached user info and analytics, or by showing an error or top-up prompt. init
 * registers the listeners; observeBalance must be called separately, and setSendTimestamp before
 * each send.
 */
package live.viewmodel

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.hou.ev.R
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.activity.BaseWebViewActivity
import com.quavovo.hsing.model.FriendsSongMenuGiftItem
import com.quavovo.hsing.model.GiftCategoryMenuSortItem
import com.quavovo.hsing.model.LRoomUserInfo
import com.quavovo.hsing.model.LuckyBoxGiftItem
import com.quavovo.hsing.model.PackGiftItem
import com.quavovo.hsing.model.RareGiftItem
import com.quavovo.hsing.model.TagDesc
import com.quavovo.hsing.model.UserInfo
import com.quavovo.hsing.room.live.bean.SortGiftsData
import com.quavovo.hsing.utils.GiftManager
import com.quavovo.hsing.views.ToastHelper
import app.coroutines.AppViewModelStoreSupplier
import app.coroutines.LiveDialogHelperProvider
import app.coroutines.LiveRoomListener
import app.coroutines.SharedViewModelFactorySupplier
import app.event.EventBus
import app.viewmodel.GiftSource
import fq.NetworkUtils
import app.stats.FirstTwoDaysTracker
import app.util.ActivityLauncher
import app.util.ApiConfig
import app.util.Analytics
import app.util.GiftTrackingHelper
import app.util.Logger
import app.util.PreferenceStore
import app.util.PreferenceStore2
import app.util.ResourceProvider
import app.util.StringFormatter
import app.util.UserManager
import hh.ViewUtils
import live.entry.LiveRoomService
import JNI.pack.LiveRoomJNI
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Implements three listener interfaces so that gift loads, room audience updates and bus events
 * all arrive at one object; the EventBus and GiftManager registrations made in init last until
 * onCleared.
 */
class SendGiftViewModel : ViewModel(), GiftManager.GiftListener, LiveRoomListener, EventBus.EventListener {
    /**
     * Resolved lazily from the app-wide store and factory, so it is the LiveViewModel instance
     * held in that shared store; here it is read only for livingUid in isRestrictedGift.
     */
    private val giftViewModel: LiveViewModel by ViewModelLazy(
        LiveViewModel::class,
        AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE
    )
    /**
     * first is balance, second is coin, taken from UserManager's user info or from the send-result
     * JSON; init seeds it, so it is never empty once constructed.
     */
    private val balanceLiveData = MutableLiveData<Pair<Int, Int>>()
    /**
     * Each category LiveData holds null until its first load and is set again only when
     * isSameGiftList reports a change, so identical reloads do not re-notify observers.
     */
    private val normalGifts: MutableLiveData<List<FriendsSongMenuGiftItem>?> =
        MutableLiveData<List<FriendsSongMenuGiftItem>?>()
    private val nobleGifts: MutableLiveData<List<FriendsSongMenuGiftItem>?> =
        MutableLiveData<List<FriendsSongMenuGiftItem>?>()
    private val luxuryGifts: MutableLiveData<List<FriendsSongMenuGiftItem>?> =
        MutableLiveData<List<FriendsSongMenuGiftItem>?>()
    private val rareGifts: MutableLiveData<List<FriendsSongMenuGiftItem>?> =
        MutableLiveData<List<FriendsSongMenuGiftItem>?>()
    private val luckyGifts: MutableLiveData<List<FriendsSongMenuGiftItem>?> =
        MutableLiveData<List<FriendsSongMenuGiftItem>?>()
    /**
     * Filled only by onEvent from bus message 6202, never by onGiftsLoaded.
     */
    private val tagGifts: MutableLiveData<List<FriendsSongMenuGiftItem>?> =
        MutableLiveData<List<FriendsSongMenuGiftItem>?>()
    private val packGifts: MutableLiveData<List<FriendsSongMenuGiftItem>?> =
        MutableLiveData<List<FriendsSongMenuGiftItem>?>()
    private val seasonGifts: MutableLiveData<List<FriendsSongMenuGiftItem>?> =
        MutableLiveData<List<FriendsSongMenuGiftItem>?>()
    /**
     * A null part of the held SortGiftsData means that menu was unchanged on the non-refresh load
     * that produced it.
     */
    private val sortGifts: MutableLiveData<SortGiftsData?> =
        MutableLiveData<SortGiftsData?>()
    /**
     * Replaced only by a non-null list from onGiftsLoaded; getLuckyBoxName and getLuckyBoxPrice
     * scan it.
     */
    private var luckyBoxGifts: List<LuckyBoxGiftItem> = ArrayList<LuckyBoxGiftItem>()
    private var tagDesc: TagDesc? = null
    /**
     * Stays null when the room service has no ViewModelStoreOwner at construction time.
     */
    private var roomViewModel: TaskViewModel? = null
    /**
     * Set by the UI; onLiveNotified reads it when the user confirms the top-up dialog after code
     * 10022.
     */
    private var selectedGift: FriendsSongMenuGiftItem? = null
    /**
     * Epoch milliseconds from setSendTimestamp; if never set it stays 0, and the duration reported
     * by onLiveNotified then equals the current epoch time.
     */
    private var sendTimestamp: Long = 0

    /**
     * Registers for bus message 6202, gift loads and room events, then seeds the balance from the
     * cached user info so that the first observer already gets a value.
     */
    init {
        val owner =
            LiveRoomService.instance
                .viewModelStoreOwner
        if (owner != null) {
            roomViewModel =
                ViewModelProvider(owner).get(
                    TaskViewModel::class.java
                )
        }

        EventBus.getInstance().register(this, 6202)
        GiftManager.getInstance().addListener(this)
        // With no room client the registration is skipped and onAudienceUpdatedLive is never
        // called, so gifts are not reloaded on audience changes.
        LiveRoomService.instance.roomClient?.addListener(this)
        updateBalance(
            UserManager.getInstance().getUserInfo().balance,
            UserManager.getInstance().getUserInfo().coin
        )
    }

    /**
     * Order is ignored: [A, B] and [B, A] compare as same. Null on either side always counts as
     * changed, so a null list is pushed even when the old one was null too; matching relies on the
     * items' equals.
     */
    private fun isSameGiftList(
        oldList: List<FriendsSongMenuGiftItem>?,
        newList: List<FriendsSongMenuGiftItem>?
    ): Boolean {
        return oldList != null && newList != null && oldList.size == newList.size && oldList.containsAll(
            newList
        )
    }

    /**
     * Same rule as isSameGiftList, applied to sort menu items; a null on either side always counts
     * as changed.
     */
    private fun isSameSortList(
        oldList: List<GiftCategoryMenuSortItem>?,
        newList: List<GiftCategoryMenuSortItem>?
    ): Boolean {
        return oldList != null && newList != null && oldList.size == newList.size && oldList.containsAll(
            newList
        )
    }

    /**
     * Reading the delegated property creates the shared LiveViewModel on first call if the store
     * does not hold one yet.
     */
    @JvmName("giftViewModelOrNull")
    private fun getGiftViewModel(): LiveViewModel {
        return giftViewModel
    }

    /**
     * Gifts flagged isCherishGift, isSupport, isGuard, isTravel or isTacitBoxGift may go only to
     * livingUid. For example, target 42 with livingUid 7 gives true (blocked), and target 7 gives
     * false. A null gift or any other kind is never restricted.
     */
    private fun isRestrictedGift(targetUid: Int, gift: FriendsSongMenuGiftItem?): Boolean {
        if (gift != null && (gift.isCherishGift || gift.isSupport || gift.isGuard || gift.isTravel || gift.isTacitBoxGift)) {
            return targetUid != this.getGiftViewModel().livingUid
        }
        return false
    }

    /**
     * LiveData.setValue requires the main thread, so init, the balance listener, the companion
     * helper and onLiveNotified must all call it from there.
     */
    private fun updateBalance(balance: Int, coin: Int) {
        balanceLiveData.setValue(Pair<Int, Int>(balance, coin))
    }

    companion object {
        /** The balance and coins of a fetched profile, for the profile callback (UserInfoCallback). */
        @JvmStatic
        fun updateBalanceFromUser(viewModel: SendGiftViewModel, userInfo: UserInfo) {
            viewModel.updateBalance(userInfo.balance, userInfo.coin)
        }
    }

    /**
     * Category lists are compared with the held values and pushed only when changed. Sort menus
     * are rebuilt only when isRefresh is false, and on such a load the sort LiveData is always
     * set, even when both parts come out null.
     */
    override fun onGiftsLoaded(
        normalGifts: ArrayList<FriendsSongMenuGiftItem>?,
        luxuryGifts: ArrayList<FriendsSongMenuGiftItem>?,
        nobleGifts: ArrayList<FriendsSongMenuGiftItem>?,
        extraGifts: ArrayList<FriendsSongMenuGiftItem>?,
        packGifts: ArrayList<FriendsSongMenuGiftItem>?,
        rareGifts: ArrayList<FriendsSongMenuGiftItem>?,
        luckyGifts: ArrayList<FriendsSongMenuGiftItem>?,
        seasonGifts: ArrayList<FriendsSongMenuGiftItem>?,
        sortGifts: ArrayList<GiftCategoryMenuSortItem>?,
        newSortGifts: ArrayList<GiftCategoryMenuSortItem>?,
        luckyBoxGifts: ArrayList<LuckyBoxGiftItem>?,
        bizType: Int,
        isRefresh: Boolean
    ) {
        // Only the live room gift lists are handled here
        if (bizType != 4) {
            return
        }

        // The held value is the one set last, so a list only goes back to an earlier state if some
        // load actually delivered that list.
        if (!this.isSameGiftList(getNormalGifts().value, normalGifts)) {
            getNormalGifts().setValue(normalGifts)
        }

        if (!this.isSameGiftList(getNobleGifts().value, nobleGifts)) {
            getNobleGifts().setValue(nobleGifts)
        }

        if (!this.isSameGiftList(getLuxuryGifts().value, luxuryGifts)) {
            getLuxuryGifts().setValue(luxuryGifts)
        }

        if (!this.isSameGiftList(getPackGifts().value, packGifts)) {
            getPackGifts().setValue(packGifts)
        }

        if (!this.isSameGiftList(getRareGifts().value, rareGifts)) {
            getRareGifts().setValue(rareGifts)
        }

        if (!this.isSameGiftList(getLuckyGifts().value, luckyGifts)) {
            getLuckyGifts().setValue(luckyGifts)
        }

        if (!this.isSameGiftList(getSeasonGifts().value, seasonGifts)) {
            getSeasonGifts().setValue(seasonGifts)
        }

        if (!isRefresh) {
            // The comparison is against the last pushed part, which may itself be null from an
            // earlier unchanged load; in that case the same list counts as changed and is pushed
            // again. For example, loads of A, A, A give parts A, null, A.
            val sortsListData =
                if (this.isSameSortList(getSortGifts().value?.sortsListData, sortGifts))
                    null
                else
                    sortGifts
            // Works the same way for the second menu; for example, an unchanged sortGifts with a
            // new newSortGifts gives SortGiftsData(null, newSortGifts).
            val newMenuSortItemData =
                if (this.isSameSortList(getSortGifts().value?.newMenuSortItemData, newSortGifts))
                    null
                else
                    newSortGifts

            getSortGifts().setValue(SortGiftsData(sortsListData, newMenuSortItemData))
        }
        // A null lucky box list keeps the previous one instead of clearing it.
        if (luckyBoxGifts != null) {
            this.luckyBoxGifts = luckyBoxGifts
        }
    }

    /**
     * Any audience update, whatever its type, triggers a full gift reload for the room after the
     * interface's default handling.
     */
    override fun onAudienceUpdatedLive(type: Int, json: JSONObject?, users: List<LRoomUserInfo>?) {
        super<LiveRoomListener>.onAudienceUpdatedLive(type, json, users)
        requestRoomGift()
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows a toast or dialog and
     * returns false; true means every check passed. skipCountCheck skips only the target checks
     * (null target, self, restricted gift). Dialog callbacks run later, after false has already
     * been returned.
     */
    fun canSendGift(
        context: Context, targetUser: LRoomUserInfo?, count: Int,
        gift: FriendsSongMenuGiftItem?, neonContent: String,
        isSpecialGift: Boolean, isComboGift: Boolean, notEnough: Boolean,
        skipCountCheck: Boolean = false
    ): Boolean {
        if (!skipCountCheck) {
            if (targetUser == null) {
                ToastHelper.makeText(context, R.string.send_gift_error, Toast.LENGTH_SHORT).show()
                return false
            }
            // Compares the application's own uid with the target, so a user cannot select
            // themselves.
            if (HSingApplication.getInstance().getUid() == targetUser.uid) {
                ToastHelper.makeText(context, R.string.cannot_post_gift_to_self, Toast.LENGTH_SHORT)
                    .show()
                return false
            }
            if (this.isRestrictedGift(targetUser.uid, gift)) {
                ToastHelper.showToast(
                    HSingApplication.getInstance(),
                    ResourceProvider.getInstance().getText(R.string.gift_only_be_given_to_anchor)
                )
                return false
            }
        }

        if (gift == null) {
            ToastHelper.showToast(
                context,
                HSingApplication.getResString(R.string.please_select_gift)
            )
            return false
        }

        // Pack gifts are limited by the owned count: mNum 3 with count 5 fails, and mNum 5 with
        // count 5 passes.
        if (gift is PackGiftItem && gift.mNum < count) {
            ToastHelper.showToast(
                context,
                ResourceProvider.getInstance().getText(R.string.gift_not_enough)
            )
            return false
        }

        // A rare gift with rare_status 0 cannot be sent.
        if (gift is RareGiftItem && gift.rare_status == 0) {
            ToastHelper.showToast(
                context,
                ResourceProvider.getInstance()
                    .getText(R.string.tip_of_intent_to_send_unlock_rare_gift)
            )
            return false
        }

        if (!NetworkUtils.isNetworkAvailable()) {
            ToastHelper.showToast(
                context,
                HSingApplication.getResString(R.string.net_is_invalid_tip)
            )
            return false
        }

        // Neon gifts need non-empty text; other gifts ignore neonContent.
        if (gift.isNeon && neonContent.isEmpty()) {
            ToastHelper.showToast(
                context,
                HSingApplication.getResString(R.string.neon_input_tips)
            )
            return false
        }

        // The branch is chosen by the result of checkBalance; any result other than the three
        // handled here falls through to return true.
        val status = GiftManager.getInstance().checkBalance(gift, count)

        if (status == GiftManager.SendCheckResult.COIN_NOT_ENOUGH) {
            ToastHelper.showToast(
                context, ResourceProvider.getInstance().getText(R.string.error_10004)
            )
            return false
        } else if (status == GiftManager.SendCheckResult.BALANCE_NOT_ENOUGH) {
            // The dialog text is the half-price text when first_discount is 1, and the generic
            // not-enough text otherwise.
            LiveDialogHelperProvider.getLiveDialogHelper().showConfirm(
                ResourceProvider.getInstance().getText(
                    if (gift.first_discount == 1) R.string.free_half_precent
                    else R.string.error_10022
                ),
                ResourceProvider.getInstance().getText(R.string.go_to_pay),
                true,
                null
            ) { confirmed: Boolean ->
                if (confirmed) {
                    // The shortfall sent to the top-up page is total price minus current balance;
                    // for example, if calcTotalPrice returns 1000 and the balance is 320, quantity
                    // is 680.
                    val quantity =
                        GiftManager.getInstance().calcTotalPrice(gift, count) -
                                UserManager.getInstance().getUserInfo().balance
                    // The source id is 1014 for a special gift and 1013 for a combo gift; the
                    // special flag wins when both are set. Otherwise it is the gift's getSourceId
                    // with 1012 passed in.
                    ActivityLauncher.openTopUp(
                        if (isSpecialGift) {
                            1014
                        } else if (isComboGift) {
                            1013
                        } else {
                            gift.getSourceId(1012)
                        }, "live_hook", quantity
                    )
                    Analytics.logEvent("click_live_gift_top_up")
                } else {
                    Analytics.logEvent("close_live_gift_top_up")
                }
            }
            // Logged as soon as the dialog is shown, before the user answers.
            Analytics.logEvent("display_live_gift_top_up")
            return false
        } else if (status == GiftManager.SendCheckResult.BOTH_ENOUGH) {
            // The VIP check comes before the noble check, so a gift that needs both asks for VIP
            // first.
            if (gift.isVip == 1 && !UserManager.getInstance().getUserInfo().isVip) {
                LiveDialogHelperProvider.getLiveDialogHelper().showConfirm(
                    ResourceProvider.getInstance().getText(R.string.error_10023),
                    ResourceProvider.getInstance().getText(R.string.join_vip),
                    true,
                    ResourceProvider.getInstance().getText(R.string.join_after)
                ) { confirmed: Boolean ->
                    if (confirmed) {
                        val intent = Intent(context, BaseWebViewActivity::class.java)
                        intent.putExtra(
                            "base_webview_url",
                            ApiConfig.VIP_PAGE_URL
                        )
                        context.startActivity(intent)
                    }
                }
                return false
            } else if (gift.nobleType != 0) {
                if (!UserManager.getInstance().getUserInfo().isNoble()) {
                    LiveDialogHelperProvider.getLiveDialogHelper().showConfirm(
                        ResourceProvider.getInstance().getText(R.string.open_noble_tips2),
                        ResourceProvider.getInstance().getText(R.string.open_noble),
                        true,
                        ResourceProvider.getInstance().getText(R.string.i_know)
                    ) { confirmed: Boolean ->
                        if (confirmed) {
                            val intent = Intent(context, BaseWebViewActivity::class.java)
                            intent.putExtra(
                                "base_webview_url",
                                ApiConfig.NOBLE_PAGE_URL
                            )
                            intent.putExtra(
                                "extra_menu_type",
                                1
                            )
                            context.startActivity(intent)
                        }
                    }
                    return false
                } else if (UserManager.getInstance().getUserInfo().nb_type < gift.nobleType) {
                    // The gift's level is formatted into both placeholders of the message.
                    LiveDialogHelperProvider.getLiveDialogHelper().showConfirm(
                        StringFormatter.format(
                            HSingApplication.getResString(R.string.open_noble_tips1),
                            StringFormatter.formatNumber(gift.nobleType),
                            StringFormatter.formatNumber(gift.nobleType)
                        ),
                        ResourceProvider.getInstance().getText(R.string.open_noble),
                        true,
                        ResourceProvider.getInstance().getText(R.string.i_know)
                    ) { confirmed: Boolean ->
                        if (confirmed) {
                            val intent = Intent(context, BaseWebViewActivity::class.java)
                            intent.putExtra(
                                "base_webview_url",
                                ApiConfig.NOBLE_PAGE_URL
                            )
                            intent.putExtra(
                                "extra_menu_type",
                                1
                            )
                            context.startActivity(intent)
                        }
                    }
                    return false
                }
            }
        }

        return true
    }

    fun getNobleGifts(): MutableLiveData<List<FriendsSongMenuGiftItem>?> {
        return nobleGifts
    }

    override fun onTagsLoaded(tagList: List<TagDesc>?) {
    }

    fun getPackGifts(): MutableLiveData<List<FriendsSongMenuGiftItem>?> {
        return packGifts
    }

    fun getLuckyGifts(): MutableLiveData<List<FriendsSongMenuGiftItem>?> {
        return luckyGifts
    }

    /**
     * Linear scan where the first box with a matching type wins; an unknown type gives an empty
     * string.
     */
    fun getLuckyBoxName(luckyGiftType: Int): String {
        for (box in luckyBoxGifts) {
            if (box.mLuckyBoxType == luckyGiftType) {
                return box.mName
            }
        }
        return ""
    }

    /**
     * Returns 0 for an unknown type, which callers cannot tell apart from a box priced at 0.
     */
    fun getLuckyBoxPrice(luckyGiftType: Int): Int {
        for (box in luckyBoxGifts) {
            if (box.mLuckyBoxType == luckyGiftType) {
                return box.mPrice
            }
        }
        return 0
    }

    fun getTagDesc(): TagDesc? {
        return tagDesc
    }

    fun getLuxuryGifts(): MutableLiveData<List<FriendsSongMenuGiftItem>?> {
        return luxuryGifts
    }

    fun getNormalGifts(): MutableLiveData<List<FriendsSongMenuGiftItem>?> {
        return normalGifts
    }

    fun getTagGifts(): MutableLiveData<List<FriendsSongMenuGiftItem>?> {
        return tagGifts
    }

    fun getSeasonGifts(): MutableLiveData<List<FriendsSongMenuGiftItem>?> {
        return seasonGifts
    }

    fun getSelectedGift(): FriendsSongMenuGiftItem? {
        return selectedGift
    }

    fun getSortGifts(): MutableLiveData<SortGiftsData?> {
        return sortGifts
    }

    fun getBalanceLiveData(): MutableLiveData<Pair<Int, Int>> {
        return balanceLiveData
    }

    fun getRareGifts(): MutableLiveData<List<FriendsSongMenuGiftItem>?> {
        return rareGifts
    }

    /** The rare gifts, as the live gift panel's rare tab reads them. */
    fun getRareGiftsLiveData(): MutableLiveData<List<FriendsSongMenuGiftItem>?> = rareGifts

    /**
     * Runs in viewModelScope, so it is cancelled when the view model is cleared. The current
     * room's live gifts are loaded first, then the scene 4 gifts, and neither call's return value
     * is used here.
     */
    fun requestRoomGift() {
        viewModelScope.launch {
            GiftManager.getInstance().loadLiveGifts(LiveRoomJNI.getInstance().getRoomId())
            GiftManager.getInstance()
                .loadGiftsByScene(4)
        }
    }

    /**
     * A null userInfo leaves the balance unchanged.
     */
    private val balanceListener = UserManager.Callback { userInfo: UserInfo? ->
        if (userInfo != null) {
            updateBalance(userInfo.balance, userInfo.coin)
        }
    }

    /**
     * Registers the balance listener with UserManager; onCleared removes it.
     */
    fun observeBalance() {
        UserManager.getInstance().addUserInfoListener(balanceListener)
    }

    fun setSelectedGift(gift: FriendsSongMenuGiftItem?) {
        this.selectedGift = gift
    }

    /**
     * Call right before sending so that the duration logged by onLiveNotified covers only that
     * send.
     */
    fun setSendTimestamp(timestamp: Long) {
        this.sendTimestamp = timestamp
    }

    /**
     * Undoes the registrations made in init and observeBalance; the room client goes with the
     * service that clears this view model (removing it here would change the listener list during
     * a room event).
     */
    override fun onCleared() {
        EventBus.getInstance().unregister(this)
        GiftManager.getInstance().removeListener(this)
        UserManager.getInstance().removeUserInfoListener(balanceListener)
    }

    /**
     * Drops unsuccessful messages and those whose arg1 is not 4. arg1 must be an Int or the cast
     * throws. obj is cast unchecked, and a null obj is always pushed because isSameGiftList treats
     * null as changed.
     */
    override fun onEvent(message: EventBus.EventMessage?) {
        if (message != null && message.what == 6202) {
            if (!message.success) {
                return
            }
            if (message.arg1 as Int != 4) {
                return
            }
            @Suppress("UNCHECKED_CAST")
            val newTagGifts = message.obj as List<FriendsSongMenuGiftItem>?
            if (!this.isSameGiftList(getTagGifts().value, newTagGifts)) {
                getTagGifts().setValue(newTagGifts)
            }
        }
    }

    /**
     * Every result is logged first: for 200, state is 1 and fs is "0"; for any other code, state
     * is 0 and fs is the code as text. datetime is the time since sendTimestamp.
     */
    override fun onLiveNotified(code: Int, msg: String?, json: JSONObject?) {
        Logger.d("LiveSendGiftViewModel", "onSendGiftResult: $code $msg $json")
        val duration = System.currentTimeMillis() - sendTimestamp
        Analytics.logEventParams(
            "send_gift_all_scene",
            "state", if (code == 200) 1 else 0,
            "datetime", duration,
            "fs", if (code == 200) "0" else code.toString()
        )
        when (code) {
            -166 -> {
                LiveDialogHelperProvider.getLiveDialogHelper().showNotice(msg ?: "")
            }
            // Success with null json changes nothing beyond the analytics above. org.json's getInt
            // throws if walletBalance or coin is missing.
            200 -> {
                if (json != null) {
                    val balance = json.getInt("walletBalance")
                    val coin = json.getInt("coin")
                    updateBalance(balance, coin)
                    val userInfo = UserManager.getInstance().getUserInfo()
                    // Compared before the cached user is overwritten, so a real spend is detected:
                    // a cached 500 against a walletBalance of 300 records the consumption time.
                    if (balance != userInfo.balance) {
                        PreferenceStore.getInstance().putLong(
                            "key_consumption_task_last_consumption_time",
                            System.currentTimeMillis()
                        )
                    }
                    userInfo.balance = balance
                    userInfo.coin = coin
                    // Writes the new balance and coin back into the cached user info so later
                    // checkBalance and top-up math see them.
                    UserManager.getInstance().setUserInfo(userInfo)
                    FirstTwoDaysTracker.eventLogger.logEvent("Gave_gifts_in_Live_room")
                    // Reported only for the first successful gift
                    if (PreferenceStore2.getInstance().getBoolean("send_gift_success", true)) {
                        PreferenceStore2.getInstance().putBoolean("send_gift_success", false)
                        Analytics.logConversionEvent("send_gift_success")
                    }
                    val quickGiftHandler = LiveRoomService.instance.quickGiftHandler
                    // Skipped when the room service has no quick gift handler.
                    quickGiftHandler?.handleGiftSent(GiftSource.GiftSourceType.LROOM, json)
                }
            }
            else -> {
                // Every code other than -166, 200 and 10022 is reported and shown as a tip. Code
                // 10022 shows a top-up dialog instead, and is then reported the same way.
                if (code != 10022) {
                    // org.json's getString throws if to_uid is absent. When json is null, toUid
                    // and giftId are null and their toString gives "null".
                    val toUid = json?.getString("to_uid")
                    val giftId = json?.get("gift_id")
                    // Falls back to uids when to_uid is empty or "0"; for example, to_uid "0" with
                    // uids "5,6" reports "5,6". When toUid is null, equals returns false, so null
                    // is kept.
                    val reportUid =
                        if ((toUid != null && toUid.isEmpty()) || toUid.equals("0")) json?.optString("uids") else toUid
                    // In this branch code is never 10022, so the reason is always the code as
                    // text, e.g. "500".
                    val reason = if (code != 10022) code.toString() else "\u91d1\u5e01\u4e0d\u8db3"
                    GiftTrackingHelper.reportSendGift(reportUid.toString(), giftId.toString(), "3", reason)
                    // The server's message is shown when present; a null or empty one falls back
                    // to the generic failure text.
                    if (msg.isNullOrEmpty()) {
                        LiveDialogHelperProvider.getLiveDialogHelper()
                            .showTip(ViewUtils.getString(R.string.send_gift_fail))
                    } else {
                        LiveDialogHelperProvider.getLiveDialogHelper().showTip(msg)
                    }
                } else {
                    LiveDialogHelperProvider.getLiveDialogHelper().showConfirm(
                        ResourceProvider.getInstance().getText(R.string.error_10022),
                        ResourceProvider.getInstance().getText(R.string.go_to_pay),
                        true,
                        ResourceProvider.getInstance().getText(R.string.cancel)
                    ) { confirmed: Boolean ->
                        if (confirmed) {
                            // Reads the selected gift when the user confirms, not when the dialog
                            // opens; with no gift selected it passes 0.
                            ActivityLauncher.openPage(getSelectedGift()?.getSourceId(1012) ?: 0)
                        }
                    }
                    // Reporting runs right after the dialog is shown, without waiting for the
                    // user's choice, using the same uid fallback as the branch above.
                    val toUid = json?.getString("to_uid")
                    val giftId = json?.get("gift_id")
                    val reportUid =
                        if ((toUid != null && toUid.isEmpty()) || toUid.equals("0")) json?.optString("uids") else toUid
                    // Here code is always 10022, so the reason is the fixed literal, not the code.
                    val reason = if (code != 10022) code.toString() else "\u91d1\u5e01\u4e0d\u8db3"
                    GiftTrackingHelper.reportSendGift(reportUid.toString(), giftId.toString(), "3", reason)
                }
            }
        }
    }
}
