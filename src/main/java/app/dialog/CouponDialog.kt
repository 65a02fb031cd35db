/*
 * Shows a dialog that cannot be cancelled by back or outside touch, with a coupon's amount,
 * optional progress, expiry count, a live countdown to tenths of a second and a banner of coupon
 * items. onCreate sizes the window, then initView binds the fixed fields, parses the remaining
 * time into timeParts and starts a coroutine that runs updateCountdown on the main thread every
 * 100 ms while attached is true. initView also observes the activity-scoped CouponModel's
 * couponItems and calls refresh. onDismiss removes that observer before passing the event to the
 * caller's listener.
 */
package app.dialog

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.adapter.CouponBannerAdapter
import app.databinding.CouponDialogBinding
import app.util.ActivityLauncher
import app.util.Analytics
import app.util.CouponModel
import app.util.DateUtils
import app.util.DimenUtils
import app.util.PreferenceHelper
import app.util.ProgressTextFormatter
import app.util.StringFormatter
import app.util.ViewBackgroundHelper
import com.hou.ev.R
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.views.BaseDialog
import com.youth.banner.indicator.CircleIndicator
import hh.ViewUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The activity must implement both ViewModelStoreOwner and LifecycleOwner, because initView and
 * bindBanners cast it to each; the dialog is its own dismiss listener and forwards to
 * dismissListener.
 */
class CouponDialog(private val activity: Activity, private val couponData: CouponModel.CouponData, private val dismissListener: DialogInterface.OnDismissListener?) : BaseDialog(activity, R.style.dialog), View.OnClickListener, DialogInterface.OnDismissListener {
    private lateinit var binding: CouponDialogBinding

    /**
     * Set true at the end of initView and false once the window detaches, which ends the countdown
     * loop at its next check.
     */
    private var attached = false
    private var viewModel: CouponModel? = null
    /**
     * Kept so that onDismiss removes exactly the observer registered on the longer-lived model.
     */
    private var couponObserver: Observer<ArrayList<CouponModel.CouponItem>?>? = null

    /**
     * Counts 100 ms ticks down from 9; the trailing time field drops by one each time it goes
     * below 0, and its value is shown as the tenths digit.
     */
    private var tickCounter = 9
    /**
     * Holds the remaining time as three fields, largest first. updateCountdown borrows from index
     * 2 up to index 0, and indexes 1 and 2 wrap to 59.
     */
    private val timeParts = IntArray(3)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val win = window ?: return
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        setOnDismissListener(this)

        val root = View.inflate(activity, R.layout.dialog_coupon, null)
        // bind returns null for a layout without data binding, so the !! throws in that case.
        binding = DataBindingUtil.bind(root)!!
        binding.setClickListener(this)
        setContentView(root)

        val lp = win.attributes
        lp.width = DimenUtils.dp2px(288f)
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.dimAmount = 0.4f
        win.attributes = lp
        initView()

        PreferenceHelper.getInstance().putLong("key_coupon_show", System.currentTimeMillis())
        Analytics.trackEvent("coupon_expire_window_display")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attached = false
    }

    private fun initView() {
        val viewGroupHelper = ViewBackgroundHelper.Companion

        viewGroupHelper.forView(binding.contentLayout).fill(HSingApplication.getResColor(R.color.pure_white), DimenUtils.dp2pxFloat(13f))
        viewGroupHelper.forView(binding.useTv).fill(HSingApplication.getResColor(R.color.zhuti_jianbian_start), DimenUtils.dp2pxFloat(21.75f))

        // A positive coin count wins; otherwise discount is scaled to a whole percent, truncating,
        // so a discount of 0.155 shows 15 with a "%" unit.
        if (couponData.goldCoins > 0) {
            binding.amountTv.text = couponData.goldCoins.toString()
            binding.unitTv.text = HSingApplication.getResString(R.string.gold_coin)
        } else {
            binding.amountTv.text = (couponData.discount * 100).toInt().toString()
            binding.unitTv.text = "%"
        }

        bindProgress()
        bindExpiry(couponData.expiryCount)

        // Remaining milliseconds become seconds before formatting. The split must give at least
        // three numeric parts, or the indexing or toInt throws; for example, "2:05:30" fills
        // timeParts with 2, 5 and 30.
        val expireCountDown = DateUtils.formatDuration((couponData.expireTime - System.currentTimeMillis()) / 1000, false)
        val parts = expireCountDown.split(":")
        timeParts[0] = parts[0].toInt()
        timeParts[1] = parts[1].toInt()
        timeParts[2] = parts[2].toInt()
        // Set before the loop starts so that its first check passes.
        attached = true

        // Refreshes the countdown every 100 ms while the dialog is attached
        GlobalScope.launch(Dispatchers.Default) {
            while (attached) {
                withContext(Dispatchers.Main) { updateCountdown() }
                delay(100)
            }
        }

        // Scoped to the activity, so the model outlives this dialog; the observer goes at dismiss.
        viewModel = ViewModelProvider(activity as ViewModelStoreOwner).get(CouponModel::class.java)
        // A null list is ignored, an empty one hides the banner, and any other list rebuilds it.
        val observer = Observer<ArrayList<CouponModel.CouponItem>?> { datas ->
            if (datas != null) {
                if (datas.size > 0) {
                    bindBanners(datas)
                } else {
                    binding.banner.visibility = View.GONE
                }
            }
        }
        couponObserver = observer
        viewModel?.couponItems?.observe(activity as LifecycleOwner, observer)
        // Called after observe so that the refreshed list reaches the observer.
        viewModel?.refresh()
    }

    private fun bindProgress() {
        // Only type 4 shows progress; setting secondary progress to target fills the track behind
        // the current progress.
        if (couponData.type == 4) {
            // The first argument is the digit count of progress, so progress 3 of target 10 passes
            // 1 with the text "3/10".
            binding.progressTv.text = ProgressTextFormatter.format(couponData.progress.toString().length, couponData.progress.toString() + "/" + couponData.target, Color.parseColor("#FFF564"))
            binding.progressBar.max = couponData.target
            binding.progressBar.secondaryProgress = couponData.target
            binding.progressBar.progress = couponData.progress
        } else {
            binding.progressTv.visibility = View.GONE
            binding.progressBar.visibility = View.GONE
        }
    }

    private fun bindExpiry(expiryCount: Int) {
        binding.expiryTv.text = StringFormatter.format(HSingApplication.getResString(R.string.coupon_expiry), couponData.expiryCount)

        // With more than one coupon, the stacked view appears and the card grows to 92 dp.
        if (expiryCount > 1) {
            binding.multiCouponView.visibility = View.VISIBLE
            val lp = binding.couponCardLayout.layoutParams
            lp.height = DimenUtils.dp2px(92f)
            binding.couponCardLayout.layoutParams = lp
        }
    }

    private fun bindBanners(datas: ArrayList<CouponModel.CouponItem>) {
        binding.banner.setIndicatorSelectedWidth(0)
        binding.banner.addBannerLifecycleObserver((activity as LifecycleOwner)).setIndicator(CircleIndicator(context))
        binding.banner.adapter = CouponBannerAdapter(datas)
    }

    private fun updateCountdown() {
        // Counter runs 9..0 on screen, then resets to 9 as the seconds field drops.
        if (--tickCounter < 0) {
            tickCounter = 9
            // Example: fields 0, 1, 0 with tickCounter at 0 become 0, 0, 59 and tickCounter 9,
            // which displays as 0, "00", "59.9".
            if (--timeParts[2] < 0) {
                timeParts[2] = 59

                if (--timeParts[1] < 0) {
                    timeParts[1] = 59

                    if (--timeParts[0] < 0) {
                        timeParts[0] = 0
                    }
                }
            }
        }

        // The middle field is padded to two digits; the last is seconds joined to the tenths digit
        // without padding.
        val countdown = StringFormatter.format(HSingApplication.getResString(R.string.coupon_expiry_time), timeParts[0], if (timeParts[1] < 10) "0" + timeParts[1] else timeParts[1].toString(), timeParts[2].toString() + "." + tickCounter)
        val spannable = SpannableStringBuilder(countdown)
        // Each digit and dot gets its own 16 dp size span and colour span; the other characters
        // keep the TextView's style.
        for (i in countdown.indices) {
            if (ViewUtils.isNumeric(countdown[i]) || countdown[i] == '.') {
                spannable.setSpan(AbsoluteSizeSpan(16, true), i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                spannable.setSpan(ForegroundColorSpan(Color.parseColor("#FFF11414")), i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }

        binding.countdownTv.text = spannable
    }

    override fun onClick(v: View?) {
        if (v == binding.useTv) {
            // The coupon id comes from the model's selectedCoupon, not from couponData.
            ActivityLauncher.launch(0, "&coupon_id=" + viewModel?.selectedCoupon?.value?.id, "", 0, -1, 0, null)
            Analytics.trackEvent("coupon_expire_window_click")
        } else if (v == binding.closeIv) {
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {
        // The model lives as long as the activity, so the observer is removed here; otherwise it
        // would keep this dialog's binding reachable and keep receiving updates after dismissal.
        couponObserver?.let { viewModel?.couponItems?.removeObserver(it) }
        couponObserver = null
        dismissListener?.onDismiss(dialog)
    }
}
