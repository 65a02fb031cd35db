/*
 * Shows one gift from the list of gift ids passed in the intent, with previous and next buttons
 * that step through that list. Each step changes currentPosition, refreshes the buttons and calls
 * updateSelection. That asks ShareViewModel for the gift's detail and moves the highlight in the
 * horizontal gift strip. The observer set up in onCreate then fills the count, name and image and
 * replaces the five-column user grid. The show-off button opens a share dialog with the latest
 * detail and at most five of its users.
 */
package com.quavovo.hsing.activity

import app.adapter.GiftPreviewAdapter
import app.adapter.GiftUserAdapter
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.hou.ev.R
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.dialog.share.ShareGiftDetailDialog
import com.quavovo.hsing.model.GiftDetail
import com.quavovo.hsing.model.GiftUserInfo
import com.quavovo.hsing.views.ToastHelper
import hh.ViewUtils
import databinding.ActivityGiftDetailBinding
import app.util.Analytics
import util.BaseItemDecoration
import app.util.DimenUtils
import app.util.SpacingItemDecoration
import app.util.ToolbarHelper
import app.util.ViewBackgroundHelper
import app.viewmodel.ShareViewModel

class GiftDetailActivity : BasicActivity(), View.OnClickListener {

    private var binding: ActivityGiftDetailBinding? = null

    private var giftAdapter: GiftPreviewAdapter? = null

    private var userAdapter: GiftUserAdapter? = null

    private var currentPosition = 0

    private lateinit var mShareViewModel: ShareViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gift_detail)
        // Defaults to 0, and it indexes giftIds on the next lines, so it must lie within the list
        // passed as "gifts".
        currentPosition = intent.getIntExtra("position", 0)
        // giftIds must be set before setupGiftList runs, because both the adapter and the spacing
        // decoration read this list.
        giftIds = intent.getIntegerArrayListExtra("gifts") as MutableList<Int>
        currentGiftId = giftIds[currentPosition]
        ToolbarHelper.setupToolbar(getToolbar(), this, "", backClickListener)
        ToolbarHelper.setNavigationIcon(getToolbar(), R.drawable.left_arrow_white)
        mShareViewModel = ViewModelProvider(this).get(ShareViewModel::class.java)
        getToolbar()?.setBackgroundColor(HSingApplication.getResColor(R.color.black_222222))
        // Passing false shows no toast on first display. It still hides the previous button at
        // position 0 and the next button at the last position.
        updateNavButtons(false)
        applyStyles()
        setupUserGrid()
        setupGiftList()
        // Each detail that arrives replaces giftDetail and userList. userList is what the show-off
        // dialog later slices.
        mShareViewModel.giftDetail.observe(this) { _giftDetail ->
            this.giftDetail = _giftDetail
            this.userList = giftDetail?.user_list!!
            binding?.let {
                giftDetail?.let { _giftDetail ->
                    it.tvNum.text = StringBuilder().run {
                        append("x")
                        append(_giftDetail.amount)
                        toString()
                    }
                    it.tvName.text = _giftDetail.ginfo.name
                    Glide.with(this)
                        .asBitmap()
                        .load(_giftDetail.ginfo.image)
                        .into(it.ivGift)
                }

                userAdapter?.setData(userList)
            }
        }
        // Triggers the first detail load for the gift at the starting position.
        updateSelection()
        trackPageView()
    }

    private var giftDetail: GiftDetail? = null

    private var currentGiftId: Int? = null

    private var giftIds: List<Int> = arrayListOf()

    private var userList: List<GiftUserInfo> = arrayListOf()

    private fun setupGiftList() {
        binding?.let { vb ->
            vb.rvGifts.setHasFixedSize(true)
            val layoutManager = LinearLayoutManager(this)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            // The adapter is built over the same giftIds list, and its selected position is set
            // before the adapter is attached.
            giftAdapter = GiftPreviewAdapter(giftIds as MutableList<Any>)
            giftAdapter?.setSelectedPosition(currentPosition)
            vb.rvGifts.layoutManager = layoutManager
            vb.rvGifts.addItemDecoration(object : BaseItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Each item gets an 8dp right gap except the last one, so six gifts give five
                    // gaps and no trailing space.
                    val position = parent.getChildLayoutPosition(view)
                    outRect.left = 0
                    if (position == giftIds.size - 1) {
                        outRect.right = 0
                    } else {
                        outRect.right = DimenUtils.dpToPx(8f)
                    }
                }
            })
            vb.rvGifts.adapter = giftAdapter
        }
    }

    private fun setupUserGrid() {
        binding?.let { vb ->
            vb.rvUsers.setHasFixedSize(true)
            // The span count of 5 matches the last argument given to SpacingItemDecoration.
            val layoutManager = GridLayoutManager(this, 5)
            vb.rvUsers.layoutManager = layoutManager
            userAdapter = GiftUserAdapter(userList)
            vb.rvUsers.addItemDecoration(
                SpacingItemDecoration(
                    DimenUtils.dpToPx(0f),
                    DimenUtils.dpToPx(0f),
                    DimenUtils.dpToPx(4f),
                    DimenUtils.dpToPx(0f),
                    5
                )
            )
            vb.rvUsers.adapter = userAdapter
        }
    }

    private fun trackPageView() {
        Analytics.trackEvent("display_giftDetailPage", null)
    }

    private fun applyStyles() {
        binding?.let { vb ->
            vb.tvToShowOff.setOnClickListener(this)
            vb.btnPrev.setOnClickListener(this)
            vb.btnNext.setOnClickListener(this)
            // tvNum passes 0.5dp and a white tint as the last two gradient values, where the other
            // views below pass 0 and 0. All of them use a 24dp radius value.
            ViewBackgroundHelper.of(vb.tvNum)
                .gradient(
                    intArrayOf(
                        ViewUtils.getColor(R.color.zhuti_jianbian_start),
                        ViewUtils.getColor(R.color.zhuti_jianbian_end)
                    ),
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    0,
                    DimenUtils.dpToPxF(24.0f),
                    DimenUtils.dpToPx(0.5f),
                    ViewUtils.getColor(R.color.pure_white_70)
                )
            ViewBackgroundHelper.of(vb.tvToShowOff)
                .gradient(
                    intArrayOf(
                        Color.parseColor("#F4DBA3"),
                        Color.parseColor("#E7B762")
                    ), GradientDrawable.Orientation.LEFT_RIGHT,
                    0,
                    DimenUtils.dpToPxF(24.0f),
                    0,
                    0
                )
            // The two title side views use mirrored gradients between fully transparent white and
            // 0x33 white.
            ViewBackgroundHelper.of(vb.viewUserTitleStart)
                .gradient(
                    intArrayOf(
                        Color.parseColor("#00FFFFFF"),
                        Color.parseColor("#33FFFFFF")
                    ), GradientDrawable.Orientation.LEFT_RIGHT,
                    0,
                    DimenUtils.dpToPxF(24.0f),
                    0,
                    0
                )
            ViewBackgroundHelper.of(vb.viewUserTitleEnd)
                .gradient(
                    intArrayOf(
                        Color.parseColor("#33FFFFFF"),
                        Color.parseColor("#00FFFFFF")
                    ),
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    0,
                    DimenUtils.dpToPxF(24.0f),
                    0,
                    0
                )
            // The first two corner values are 12dp and the last two are 0.
            ViewBackgroundHelper.of(vb.clUser)
                .solid(ViewUtils.getColor(R.color.color_303030_90), 0f)
                .setCorners(
                    DimenUtils.dpToPxF(12.0f),
                    DimenUtils.dpToPxF(12.0f),
                    0f,
                    0f
                )
        }
    }

    private fun updateSelection() {
        currentGiftId = giftIds[currentPosition]
        mShareViewModel.loadUserGiftDetail(currentGiftId!!)
        binding?.let { vb ->
            // Keep the selected gift away from the list edges when there are more than five
            if (giftIds.size > 5) {
                // Positions 0 to 2 and the last two positions scroll straight to the item. For
                // example, with 8 gifts, positions 0, 1, 2, 6 and 7 take this path, while 3 to 5
                // get the 16dp nudge.
                if (currentPosition <= 2 || currentPosition >= giftIds.size - 2) {
                    vb.rvGifts.smoothScrollToPosition(currentPosition)
                } else {
                    // The adapter still holds the old selection here, because it is updated only
                    // below. Comparing against it tells the direction: a lower new position sets
                    // scrollForward to true and nudges the strip left.
                    if (currentPosition < giftAdapter?.getSelectedPosition()!!) {
                        scrollForward = true
                        vb.rvGifts.smoothScrollBy(DimenUtils.dpToPx(8f) * -2, 0, LinearInterpolator(), 300)
                    } else {
                        scrollForward = false
                        vb.rvGifts.smoothScrollBy(DimenUtils.dpToPx(8f) * 2, 0, LinearInterpolator(), 300)
                    }
                }
            }
            // notifyDataSetChanged rebinds every item so the highlight moves to the new position.
            giftAdapter?.setSelectedPosition(currentPosition)
            giftAdapter?.notifyDataSetChanged()

            if (giftIds.size > 5) {
                if (currentPosition <= 2 || currentPosition >= giftIds.size - 2) {
                    vb.rvGifts.smoothScrollToPosition(currentPosition)
                } else {
                    // The delay of 500ms outlasts the 300ms nudge. The strip then scrolls two
                    // items past the selection in the direction of travel. Going from 5 to 4
                    // targets 2, and going from 3 to 4 targets 6.
                    vb.rvGifts.postDelayed({
                        try {
                            if (scrollForward) {
                                vb.rvGifts.smoothScrollToPosition(currentPosition - 2)
                            } else {
                                vb.rvGifts.smoothScrollToPosition(currentPosition + 2)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }, 500)
                }
            }
        }
    }

    /**
     * Written by the first scroll pass in updateSelection and read later by the delayed runnable.
     */
    private var scrollForward = true

    /**
     * showToast is true only when called from a button click. The two end checks are independent,
     * so a list with a single gift hides both buttons.
     */
    private fun updateNavButtons(showToast: Boolean) {
        if (currentPosition == 0) {
            if (showToast) {
                ToastHelper.showToast(
                    HSingApplication.getContext(),
                    ViewUtils.getString(R.string.share_gift_no_last)
                )
            }
            binding?.btnPrev?.let {
                ViewUtils.hide(it)
            }
        } else {
            binding?.btnPrev?.let {
                ViewUtils.show(it)
            }
        }

        if (currentPosition == giftIds.size - 1) {
            if (showToast) {
                ToastHelper.showToast(
                    HSingApplication.getContext(),
                    ViewUtils.getString(R.string.share_gift_no_next)
                )
            }
            binding?.btnNext?.let {
                ViewUtils.hide(it)
            }
        } else {
            binding?.btnNext?.let {
                ViewUtils.show(it)
            }
        }
    }

    override fun onClick(v: View?) {
        if (v == binding?.btnPrev) {
            // The position changes first, so the button check and the detail load both see the new
            // index.
            currentPosition--
            updateNavButtons(true)
            updateSelection()
        } else if (v == binding?.btnNext) {
            currentPosition++
            updateNavButtons(true)
            updateSelection()
        } else if (v == binding?.tvToShowOff) {
            val dialog = ShareGiftDetailDialog()
            // Passes at most five users. Eight users give sublist(0, 5), and three users are
            // passed whole.
            dialog.setUserList(
                userList.subList(
                    0,
                    if (userList.size <= 5) userList.size else 5
                )
            )
            // This may still be null if no detail has been delivered yet.
            dialog.setGiftDetail(giftDetail)
            dialog.show(supportFragmentManager, "ShareGiftDetailDialog")
        }
    }
}
