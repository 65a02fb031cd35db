/*
 * Shows the anchor's summary screen after a live broadcast ends. onCreate inflates the data-bound
 * layout, moves the top section below the status bar, and then fills the views from the
 * LiveEndInfo parcel in the launching intent. Because liveInfo is lazy, it is first read inside
 * bindData. The back-home button opens MainActivity and closes this screen.
 */
package com.quavovo.hsing.room.live.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import databinding.ActivityLiveEndAnchorBinding
import image.ImageLoader
import image.ImageOptions
import com.hou.ev.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.activity.BasicActivity
import com.quavovo.hsing.activity.MainActivity
import com.quavovo.hsing.room.live.LiveResources
import com.quavovo.hsing.room.live.bean.LiveEndInfo
import app.util.AppConfig
import app.util.DateUtils
import app.util.DimenUtils
import app.util.StatusBarUtils
import java.util.Locale

class AnchorLiveEndActivity : BasicActivity(), View.OnClickListener {
    private lateinit var mBinding: ActivityLiveEndAnchorBinding

    /**
     * Reads the "liveInfo" extra on first access; if the launching intent lacks it, the !! throws
     * a NullPointerException during bindData.
     */
    private val liveInfo by lazy { intent.getParcelableExtra<LiveEndInfo>(
        "liveInfo"
    )!! }
    private fun bindData() {
        ImageLoader.getInstance().display(
            mBinding.ivBackground, LiveResources.liveEndBackground(),
            ImageOptions.Builder().diskCache(true)
                .scaleType(ImageView.ScaleType.CENTER_CROP).build()
        )

        ImageLoader.getInstance().display(
            mBinding.ivAvatar,
            ImageOptions.Builder().cornerRadius(DimenUtils.dpToPx(8f))
                .placeholder(R.drawable.hsing_list_bg).scaleType(ImageView.ScaleType.CENTER_CROP).url(liveInfo.avatar)
                .build()
        )
        // 直播 * 次
        val times = StringBuilder().append(liveInfo.liveCount).toString()
        // The count string is inserted into the localized template, so its position in the result
        // depends on the language; the next lines locate it instead of assuming an offset.
        val timeInfoStr = String.format(Locale.US, HSingApplication.getStringById(R.string.live_times_info), times)
        val spanString = SpannableString(timeInfoStr)
        // Finds the first occurrence of the count in the formatted text; for a count of 12, the
        // span covers just the two characters "12".
        val timeIndex = spanString.indexOf(times)
        val timeIndexEnd = timeIndex + times.length
        val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#FAD014"))
        // The highlight color and the 24dp size span both cover the same range;
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text added at either edge from inheriting the styling.
        spanString.setSpan(foregroundColorSpan, timeIndex, timeIndexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val absoluteSizeSpan = AbsoluteSizeSpan(DimenUtils.dpToPx(24f))
        spanString.setSpan(absoluteSizeSpan, timeIndex, timeIndexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mBinding.tvLiveTimes.text = spanString
        // 直播时长
        mBinding.tvLiveDuration.text = DateUtils.formatDuration(liveInfo.liveDuration)
        // 直播人数
        mBinding.tvUsers.text = liveInfo.users.toString()
        // 新增粉丝数
        mBinding.tvNewFans.text = liveInfo.newFans.toString()
        // 直播收益
        mBinding.tvIncome.text = if (AppConfig.isDiamondMode()) liveInfo.diamonds.toString() else liveInfo.liveIncome.toString()
    }

    private fun applyTopMargin() {
        val lp = mBinding.layoutTop.layoutParams as ViewGroup.MarginLayoutParams
        // Adds the status bar height on top of the layout's own margin instead of replacing it, so
        // this must run only once per layout.
        lp.topMargin += StatusBarUtils.getStatusBarHeight(this)
        mBinding.layoutTop.layoutParams = lp
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setLightStatusBar(this, false)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_live_end_anchor)
        mBinding.lifecycleOwner = this
        // Must follow setContentView, because both helpers use the lateinit mBinding.
        applyTopMargin()
        bindData()
        mBinding.btnBackHome.setOnClickListener(this)
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // Only the back-home button has an action, but the click is reported to the Sensors Data
        // tracker for any view.
        if (v == mBinding.btnBackHome) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
