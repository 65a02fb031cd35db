/*
 * Runs the chain of startup dialogs on the main screen. showDialogs opens registration or an ad,
 * then a gift check and optional user info, and then shows a coupon, deeplink card, H5 room or
 * reback gift dialog. Each branch ends in finishDialogs, which hands control back to the activity
 * through onUserReady. Coupon and H5 data arrive through LiveData observers registered in init,
 * and if the chain runs out of steps before that data arrives, stage 1 parks it until the first
 * observer fires. The activity must forward visibility, card-permission and resume events through
 * the public methods so that pending dialogs and requests can complete.
 */
package app.util

import android.content.DialogInterface
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.hou.ev.R
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.activity.MainActivity
import com.quavovo.hsing.activity.RegisterActivity2
import com.quavovo.hsing.fragment.NewRecomViewModel
import com.quavovo.hsing.model.UserInfo
import com.quavovo.hsing.mvvm.viewmodels.H5DialogViewModel
import com.quavovo.hsing.views.InterceptRelativeLayout
import com.quavovo.hsing.views.guide.GuidePopView
import app.dialog.CouponDialog
import app.dialog.DeeplinkCardDialog
import app.dialog.NewUserDialog
import app.dialog.PromoDialog
import app.queue.DialogQueue
import helper.AdManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class MainDialogManager(private val activity: MainActivity) {
    /**
     * Set when registration was opened, so the next showDialogs call runs the register-or-ad step
     * again; by then firstLaunch is false, so an ad is shown instead.
     */
    private var needRegister: Boolean = false
    private var recomModel: NewRecomViewModel? = null
    /**
     * Becomes true only after a reback gift request completes; it gates the side dialog and makes
     * later showRebackGift calls finish at once.
     */
    private var giftDone: Boolean = false
    /**
     * Set by every H5 emission, so showNextDialog and showLabelsOrFinish route to the H5 room once
     * H5 data has arrived.
     */
    private var labelsPending: Boolean = false
    /**
     * Id returned by showRoom, or -1 when no H5 room waits to be dismissed on resume.
     */
    private var pendingId: Int = -1
    private lateinit var couponModel: CouponModel
    private var couponReady: Boolean = false
    private var couponLoaded: Boolean = false
    private var stage: Int = 0 // 1 while the next dialog waits for coupon or H5 data, 2 once it was shown
    private val rootLayout: InterceptRelativeLayout
    private var sideDialog: SideDialogHelper? = null
    private var canShowOther: Boolean = false
    private var deferredShow: Boolean = false
    private lateinit var h5Model: H5DialogViewModel
    private val guideViews: ArrayList<GuidePopView> = ArrayList()
    private var isResumed: Boolean = false
    private val dialogQueue: DialogQueue = DialogQueue()
    private var firstLaunch: Boolean = true
    private var rebackPending: Boolean = false
    private var labelsModel: MainLabelsModel? = null
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, the minimum gap between two reback gift requests.
     */
    private val rebackIntervalMs: Long = 24 * 60 * 60 * 1000L

    init {
        // Looked up first because the watcher below is attached to it.
        rootLayout = activity.findViewById(R.id.rl_parent)
        // Fetching cards early gives DeeplinkCardDialog.hasCard a chance to be true by the time
        // showNextDialog runs.
        DeeplinkCardDialog.fetchCards()
        rootLayout.setWatcher { dismissGuideViews() }
        initViewModels()
        observeCoupon()
    }

    /**
     * Returns true only when the application holds a pending activity other than MainActivity. In
     * that case it clears both stored values and starts that activity, using an empty Intent if
     * none was stored. When a pending launch is handled, the caller skips the ad.
     */
    private fun handlePendingLaunch(): Boolean {
        val pending = HSingApplication.getInstance().pendingActivityName
        val pendingIntent = HSingApplication.getInstance().pendingIntent ?: Intent()
        if (pending != null && pending != MainActivity::class.java.name) {
            HSingApplication.getInstance().setPendingActivityName(null)
            HSingApplication.getInstance().setPendingIntent(null)
            ActivityLauncher.start(activity, pending, pendingIntent)
            return true
        }
        return false
    }

    private fun clearGuideViews() {
        guideViews.forEach { rootLayout.removeView(it) }
        guideViews.clear()
        finishDialogs()
    }

    /**
     * Used as the root layout's watcher, so it reports whether any guide views were removed;
     * clearing them also ends the dialog chain.
     */
    private fun dismissGuideViews(): Boolean {
        if (guideViews.isNotEmpty()) {
            clearGuideViews()
            return true
        }
        return false
    }

    private fun initViewModels() {
        labelsModel = ViewModelProvider(activity).get(MainLabelsModel::class.java)
        recomModel = ViewModelProvider(activity).get(NewRecomViewModel::class.java)
        MainLabelsModel.enabled = false
    }

    private fun observeCoupon() {
        couponModel = ViewModelProvider(activity).get(CouponModel::class.java)
        // H5 observation starts only from this callback, so H5 data is never handled before coupon
        // data. Because couponReady requires a non-null value, the later !! in showCouponDialog is
        // protected.
        couponModel.couponLiveData().observe(activity, Observer {
            couponLoaded = true
            observeH5Dialogs()
            if (couponModel.hasCoupon() && it != null) {
                couponReady = true
                if (stage == 1) {
                    stage = 2
                    showCouponDialog()
                }
            }
        })
        couponModel.requestCoupon()
    }

    private fun observeH5Dialogs() {
        h5Model = ViewModelProvider(activity).get(H5DialogViewModel::class.java)
        h5Model.h5Changes().observe(activity, Observer {
            labelsPending = true
            // Waits for a resumed activity before resuming a parked chain; stage moves from 1 to 2
            // so the coupon and H5 observers cannot both resume it.
            activity.lifecycleScope.launchWhenResumed {
                if (stage == 1) {
                    stage = 2
                    showH5OrGift()
                }
            }
        })
        h5Model.bindRoom(H5DialogViewModel.RoomType.MAIN_ACTIVITY)
        h5Model.bindRoom(H5DialogViewModel.RoomType.KROOM)
        h5Model.bindRoom(H5DialogViewModel.RoomType.FRIEND_SONG_ACTIVITY)
    }

    /**
     * A skipped ad reports rewarded=false and does not run the gift chain. Rewarded, closed and
     * no-ad cases all go on to showReceiveGiftDialog.
     */
    private fun showAdDialog(show: Boolean, callback: (started: Boolean, rewarded: Boolean) -> Unit) {
        if (show) {
            AdManager.getInstance().show(activity, object : AdManager.Callback {
                override fun onRewarded() {
                    showReceiveGiftDialog()
                    callback(true, true)
                }

                override fun onSkipped() {
                    callback(true, false)
                }

                override fun onClosed() {
                    showReceiveGiftDialog()
                    callback(false, true)
                }
            })
        } else {
            showReceiveGiftDialog()
            callback(true, true)
        }
    }

    private fun showLabelsOrFinish() {
        if (labelsPending) showH5OrGift() else finishDialogs()
    }

    /**
     * Only reached when couponReady is true, which implies the LiveData value is non-null.
     */
    private fun showCouponDialog() {
        val data = couponModel.couponLiveData().value!!
        val dialog = CouponDialog(activity, data, DialogInterface.OnDismissListener {
            finishDialogs()
        })
        dialog.show()
    }

    /**
     * Without permission, it records the request in deferredShow so that resumeDeferredShow can
     * replay it. A null dialog in the callback means no card was shown, so the chain moves on to
     * the labels or H5 step.
     */
    private fun showAfterPending() {
        if (canShowOther) {
            DeeplinkCardDialog.show(activity, DeeplinkCardDialog.DismissCallback { dialog ->
                if (dialog == null) showLabelsOrFinish() else finishDialogs()
            })
        } else {
            deferredShow = true
        }
    }

    private fun showGiftOrFinish(success: Boolean) {
        if (success) {
            showRebackGift()
        } else {
            finishDialogs()
        }
    }

    /**
     * Order of priority is coupon, deeplink card, H5 data, then waiting. On the first miss, stage
     * goes from 0 to 1 and the chain parks until an observer fires. Once stage is past 0, a miss
     * ends the chain.
     */
    private fun showNextDialog() {
        if (couponReady) showCouponDialog() else if (DeeplinkCardDialog.hasCard()) showAfterPending() else if (labelsPending) showH5OrGift() else if (stage == 0) stage = 1 else finishDialogs()
    }

    private fun showPromoDialog() {
        if (GuideManager.instance().shouldShowRegisterGuide()) {
            PromoDialog(activity, 4).show()
        } else if (GuideManager.instance().currentGuideType() == 14) {
            PromoDialog(activity, 14).show()
        }
    }

    private fun showH5Dialog() {
        // The isResumed lambda is read when showRoom calls it, not captured now. When the room was
        // not handled, the chain goes on to the reback gift.
        pendingId = h5Model.showRoom(activity, null, H5DialogViewModel.RoomType.MAIN_ACTIVITY, { isResumed }) { config, handled ->
            showGiftOrFinish(!handled)
            activity.applyH5Config(config)
        }
    }

    private fun showH5OrGift() {
        // H5 data without a registered MAIN_ACTIVITY room skips straight to the reback gift.
        if (h5Model.registeredRooms().containsKey(H5DialogViewModel.RoomType.MAIN_ACTIVITY)) showH5Dialog() else showGiftOrFinish(true)
    }

    private fun showSideDialog() {
        if (sideDialog == null) {
            sideDialog = SideDialogHelper(activity)
        }
        if (giftDone) {
            sideDialog?.show()
        }
    }

    /**
     * The pending flag is cleared before the request, so the user info fetch happens at most once
     * per flag.
     */
    private fun requestUserInfo() {
        if (PreferenceHelper.instance().isPendingUserInfo()) {
            PreferenceHelper.instance().clearPendingUserInfo()
            UserManager.instance().requestInfo(UserInfoCallback(this@MainDialogManager))
        } else {
            showNextDialog()
        }
    }

    fun onUserInfoChanged(info: UserInfo?) {
        handleNewUser(info)
    }

    private fun handleNewUser(info: UserInfo?) {
        if (info != null && info.newuser) {
            labelsModel?.reload()
            // A true value shows the new-user dialog, whose dismissal ends the chain; any other
            // value continues with showNextDialog.
            labelsModel?.labelsLiveData()?.observe(activity, Observer { show ->
                if (show == true) {
                    val dialog = NewUserDialog(activity)
                    dialog.show()
                    dialog.setOnDismissListener { finishDialogs() }
                } else {
                    showNextDialog()
                }
            })
        } else {
            showNextDialog()
        }
    }

    private fun showReceiveGiftDialog() {
        if (PreferenceStore.instance().hasGift()) {
            var job: Job? = null
            // Collects until the gift flag is non-null, then cancels itself. The chain continues
            // only when the flag is not true.
            job = recomModel?.viewModelScope?.launch {
                recomModel?.giftFlow()?.collect {
                    // Wait until the gift state is known
                    if (it.flag() == null) return@collect
                    if (it.flag() != true) {
                        requestUserInfo()
                    }
                    job?.cancel()
                }
            }
        } else {
            requestUserInfo()
        }
    }

    private fun launchRegisterOrAd(callback: (started: Boolean, rewarded: Boolean) -> Unit) {
        // The handlePendingLaunch check runs first, so a pending activity launch happens even when
        // the ad would not be shown.
        if (firstLaunch && AppConfig.needsRegister()) openRegister() else showAdDialog(
            !handlePendingLaunch() && !HSingApplication.getInstance().hasShownAd() && activity.intent.getBooleanExtra("extra_is_show_ad", false),
            callback
        )
    }

    private fun openRegister() {
        val intent = Intent(activity, RegisterActivity2::class.java)
        intent.putExtra("extra_from", 2)
        activity.startActivity(intent)
        needRegister = true
    }

    private fun showRebackGift() {
        if (giftDone) {
            finishDialogs()
            return
        }
        rebackPending = true
        // A stored value of 0 always passes the check, so the first request is sent. The timestamp
        // is saved when the request is issued, not when it completes.
        if (System.currentTimeMillis() - PreferenceHelper.instance().getLong("key_last_request_reback_gift_mil", 0L) > rebackIntervalMs) {
            LiveManager.instance().requestRebackGift(activity) {
                onRebackGiftDone()
            }
            PreferenceHelper.instance().putLong("key_last_request_reback_gift_mil", System.currentTimeMillis())
        } else {
            finishDialogs()
        }
    }

    private fun onRebackGiftDone() {
        markGiftReady()
    }

    private fun markGiftReady() {
        giftDone = true
        finishDialogs()
    }

    /**
     * Once showRebackGift sets rebackPending, nothing shown here clears it, so every resume past
     * the 24-hour window sends another request.
     */
    fun onResumeGift() {
        if (rebackPending) {
            if (System.currentTimeMillis() - PreferenceHelper.instance().getLong("key_last_request_reback_gift_mil", 0L) > rebackIntervalMs) {
                LiveManager.instance().requestRebackGift(activity) {
                    markGiftReady()
                }
                PreferenceHelper.instance().putLong("key_last_request_reback_gift_mil", System.currentTimeMillis())
            }
        }
    }

    /**
     * Returns true only when a deferred deeplink card was shown now. The flag is cleared only in
     * that case.
     */
    fun resumeDeferredShow(canShow: Boolean): Boolean {
        canShowOther = canShow
        if (deferredShow && canShowOther && DeeplinkCardDialog.hasCard()) {
            showAfterPending()
            deferredShow = false
            return true
        }
        return false
    }

    /**
     * A pending H5 room is dismissed on resume; pendingId is reset only if dismissRoom reports
     * success, so a failed dismissal is retried on the next resume.
     */
    fun onVisibilityChanged(resumed: Boolean) {
        isResumed = resumed
        if (pendingId != -1 && resumed) {
            if (h5Model.dismissRoom(activity.supportFragmentManager, pendingId)) {
                pendingId = -1
            }
        }
    }

    fun getActivity(): MainActivity = activity

    fun isGiftReady(): Boolean = giftDone

    fun finishDialogs() {
        activity.onUserReady()
    }

    fun showDialogs(callback: (started: Boolean, rewarded: Boolean) -> Unit) {
        // firstLaunch is cleared after launchRegisterOrAd reads it, so registration is offered
        // only on the first call. The side and promo dialogs are attempted on every call.
        if (firstLaunch || needRegister) {
            needRegister = false
            launchRegisterOrAd(callback)
            firstLaunch = false
        }
        showSideDialog()
        showPromoDialog()
    }
}
