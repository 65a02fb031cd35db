/*
 * Lets the user view the current live cover, pick a new cover image and submit it for review, with
 * a toolbar action that opens a help web page. onCreate binds the layout, registers for event 108
 * on the EventBus and requests cover info, whose response fills the current and under-review image
 * slots. Taps on the audit or re-upload areas start ImagePicker, and the activity and permission
 * results are forwarded to it. onEvent stores the File carried by event 108 in coverFile and
 * previews it. Saving sends coverFile to updateCover, and the result observer then clears
 * coverFile.
 */
package com.quavovo.hsing.room.live.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.core.view.MenuItemCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.hou.ev.R
import com.quavovo.hsing.activity.BaseWebViewActivity
import com.quavovo.hsing.activity.BasicActivity
import com.quavovo.hsing.mvvm.net.ApiResponse
import com.quavovo.hsing.room.live.bean.LiveCoverInfo
import com.quavovo.hsing.views.ToastHelper
import app.databinding.LiveCoverBinding
import app.event.EventBus
import hh.ViewUtils
import image.ImageLoader
import image.ImageOptions
import java.io.File
import app.util.ActivityLauncher
import app.util.ApiConfig
import app.util.DimenUtils
import app.util.ImagePicker
import app.util.ToolbarHelper
import app.util.ViewBackgroundHelper
import live.viewmodel.LiveSettingViewModel

class LiveCoverActivity : BasicActivity(), View.OnClickListener, EventBus.EventListener {

    private lateinit var mViewModel: LiveSettingViewModel

    private lateinit var mBinding: LiveCoverBinding
    /**
     * Kept from onCreateOptionsMenu; selecting this item opens the help web page.
     */
    private var doneMenuItem: MenuItem? = null

    /**
     * Image picked but not yet saved; while it is null, pressing save only shows the
     * cover_not_changed toast.
     */
    private var coverFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_live_cover)
        mBinding.setClickListener(this)
        mBinding.lifecycleOwner = this

        mViewModel = ViewModelProvider(this).get(LiveSettingViewModel::class.java)

        initViews()
        observeViewModel()

        // The code 108 must match the one checked in onEvent; the registration is removed in
        // onDestroy.
        EventBus.getInstance().register(this, 108)
        // The loading view stays up until a cover info response arrives; the observer hides it on
        // both success and error.
        mViewModel.getLiveCoverInfo()
        mBinding.loadingView.show()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Both spans run from 0 to the string length, so the whole menu title gets one color and a
        // size of 14dp converted to pixels.
        val spannableString = SpannableString(ViewUtils.getString(R.string.cover_skill))
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF999999")),
            0,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            AbsoluteSizeSpan(DimenUtils.dpToPx(14f)),
            0,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        doneMenuItem = menu.add(0, R.id.done_menu_id, 0, spannableString)
        // ALWAYS combined with WITH_TEXT keeps the item in the toolbar showing its styled title
        // instead of moving it to the overflow menu.
        MenuItemCompat.setShowAsAction(doneMenuItem!!, MenuItem.SHOW_AS_ACTION_ALWAYS or MenuItem.SHOW_AS_ACTION_WITH_TEXT)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getInstance().unregister(this)
    }

    private fun observeViewModel() {
        mViewModel.coverInfoLiveData.observe(this) { o ->
            val response = o as ApiResponse<*>
            mBinding.loadingView.hide()
            // A missing response_data counts as failure: only the status message is toasted, and
            // no image slot changes.
            if (response.response_data == null) {
                ToastHelper.showToast(this@LiveCoverActivity, response.response_status.message)
                return@observe
            }

            val info = response.response_data as LiveCoverInfo?
            if (info != null) {
                // The current-cover row is only ever made visible here, so an empty cover leaves
                // that row at its layout default.
                if (!info.cover.isNullOrEmpty()) {
                    // 已设置直播封面
                    mBinding.lyCurrent.visibility = View.VISIBLE
                    ImageLoader.getInstance().loadImage(mBinding.ivCurrent, info.cover, ImageOptions.Builder().scaleType(ImageView.ScaleType.CENTER_CROP).build())
                }

                // A non-empty cover_audit swaps the add placeholder for the pending image,
                // matching most of the view changes onEvent makes for a picked file.
                if (!info.cover_audit.isNullOrEmpty()) {
                    mBinding.lyAudit.background = null
                    mBinding.ivAdd.visibility = View.GONE
                    mBinding.lyAuditLabel.visibility = View.VISIBLE
                    mBinding.lyReUpload.visibility = View.VISIBLE
                    // 设置新封面
                    ImageLoader.getInstance().loadImage(
                        mBinding.ivAudit,
                        info.cover_audit,
                        ImageOptions.Builder().placeholder(R.drawable.hsing_list_bg).scaleType(ImageView.ScaleType.CENTER_CROP).build()
                    )
                }

                // A reject_notice equal to 1 adds a rejection toast; any other value shows nothing
                // extra.
                if (info.reject_notice == 1) {
                    ToastHelper.showToast(this@LiveCoverActivity, R.string.live_cover_reject)
                }
            }
        }
        mViewModel.updateCoverResultLiveData.observe(this, Observer { o ->
            val response = o as ApiResponse<*>
            mBinding.loadingView.hide()
            // Cleared before the result is checked, so even after a failed upload the user must
            // pick an image again before the next save does anything.
            coverFile = null
            if (response.response_data != null) {
                // True shows the auditing label and tip; false shows the generic error toast.
                if (response.response_data as Boolean) {
                    mBinding.tvAuditing.visibility = View.VISIBLE
                    ToastHelper.showToast(this@LiveCoverActivity, R.string.cover_auditing_tip)
                } else {
                    ToastHelper.showToast(this@LiveCoverActivity, R.string.error)
                }
            } else {
                ToastHelper.showToast(this@LiveCoverActivity, response.response_status.message)
            }
        })
    }

    private fun initViews() {
        ToolbarHelper.setup(toolbar, this, R.string.title_live_cover, backClickListener)

        // The audit slot starts with a rounded, bordered background, which the cover info observer
        // and onEvent remove once an image fills the slot.
        ViewBackgroundHelper.of(mBinding.lyAudit).solid(Color.parseColor("#FFEEEEEE"), DimenUtils.dpToPxF(6f), DimenUtils.dpToPx(1f), Color.parseColor("#FFCCCCCC"))
        ViewBackgroundHelper.of(mBinding.lyReUpload).solid(Color.parseColor("#66000000"), DimenUtils.dpToPxF(16f))
        // Both image masks get the same two-color gradient running top to bottom.
        ViewBackgroundHelper.of(mBinding.maskCurrent)
            .gradient(intArrayOf(Color.parseColor("#00000000"), Color.parseColor("#B3000000")), GradientDrawable.Orientation.TOP_BOTTOM, 0, 0f, 0, 0)
        ViewBackgroundHelper.of(mBinding.maskAudit)
            .gradient(intArrayOf(Color.parseColor("#00000000"), Color.parseColor("#B3000000")), GradientDrawable.Orientation.TOP_BOTTOM, 0, 0f, 0, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded so ImagePicker can finish a pick it started with this activity.
        ImagePicker.handleActivityResult(this, requestCode, resultCode, data)
    }

    override fun onClick(v: View?) {
        // The audit area starts a pick only while the add icon is visible; once a pending or
        // picked image hides that icon, the re-upload button is the only way to pick again.
        if (v == mBinding.lyAudit) {
            // 重新选择新开播封面
            if (mBinding.ivAdd.visibility == View.VISIBLE) {
                ImagePicker.pickImage(null, this, "live_cover_audit.jpg", 3, 4, 1080, 1440)
            }
        } else if (v == mBinding.lyReUpload) {
            // 重新选择新开播封面
            ImagePicker.pickImage(null, this, "live_cover_audit.jpg", 3, 4, 1080, 1440)
        } else if (v == mBinding.tvSave) {
            // 保存开播封面
            if (coverFile != null) {
                mBinding.loadingView.show()
                // The loading view shown here is hidden by the updateCoverResultLiveData observer
                // whatever the outcome.
                mViewModel.updateCover(coverFile)
            } else {
                ToastHelper.showToast(this, R.string.cover_not_changed)
            }
        }
    }

    override fun onEvent(event: EventBus.EventMessage) {
        if (event.what == 108) {
            // The cast accepts null; a null payload sets coverFile to null and skips all view
            // updates.
            coverFile = event.data as File?
            if (coverFile != null) {
                mBinding.lyAudit.background = null
                mBinding.ivAdd.visibility = View.GONE
                mBinding.lyAuditLabel.visibility = View.VISIBLE
                mBinding.lyReUpload.visibility = View.VISIBLE
                // The mask and auditing label are hidden because the preview is a local pick that
                // has not been submitted. The display call below turns off memory and disk
                // caching, so the image is read from the file itself rather than from a cached
                // copy.
                mBinding.maskAudit.visibility = View.GONE
                mBinding.tvAuditing.visibility = View.GONE

                // 设置新封面
                ImageLoader.getInstance().display(mBinding.ivAudit, ImageOptions.Builder().file(coverFile).memoryCache(false).diskCache(false).scaleType(ImageView.ScaleType.CENTER_CROP).build())
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.done_menu_id) {
            // The help URL is passed under the base_webview_url extra; the method still returns
            // the superclass result.
            val intent = Intent(this, BaseWebViewActivity::class.java)
            intent.putExtra("base_webview_url", ApiConfig.LIVE_COVER_HELP_URL)
            ActivityLauncher.start(this, intent)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the grant results and this activity are passed to ImagePicker; the request code is
        // not.
        ImagePicker.handlePermissionResult(grantResults, this)
    }
}
