/*
 * Draws the rounded top panel of the user space page and dispatches taps on its function items.
 * The background image is always drawn, but the function row and the live/KTV status row appear
 * only when the state is not banned. Each handled tap sends a report, choosing the self or other
 * variant by whether the page is the user's own, and then opens the matching screen. State is read
 * from the container State during composition, and the fragment supplies the page identity, the
 * uid and the user info.
 */
package com.quavovo.hsing.fragment

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.hou.ev.R
import com.quavovo.hsing.activity.BaseWebViewActivity
import com.quavovo.hsing.activity.MedalWallActivity
import com.quavovo.hsing.activity.MyGiftActivity
import com.quavovo.hsing.activity.WealthActivity
import com.quavovo.hsing.mvvm.viewmodels.UserSpaceViewModel
import app.util.Analytics
import app.util.ApiConfig
import databinding.FragmentUserSpaceBinding
import personal.LiveStatusRow
import personal.TopFunctionRow
import personal.TopFunctionType
import report.ViewUtils

/**
 * 顶部功能区内容
 */
class SettingsSectionContent(
    private val containerState: State<UserSpaceViewModel.UiState>,
    private val fragment: UserSpaceFragment,
    private val binding: FragmentUserSpaceBinding
) {
    
    /**
     * Reads containerState.value inside composition, so the panel recomposes when that state
     * changes.
     */
    @Composable
    operator fun invoke() {
        // Only the top corners are rounded, and clip comes before background so the fill stays
        // inside the rounded shape.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                .background(remember { Color(0xFFF6F7FB) })
        ) {
            // Decorative image pinned to the top-end corner and stretched to a fixed 228 by 80 dp,
            // ignoring its aspect ratio.
            Image(
                painter = painterResource(R.drawable.ic_top_fun_bg),
                contentDescription = null,
                modifier = Modifier.align(Alignment.TopEnd).height(80.dp).width(228.dp),
                contentScale = ContentScale.FillBounds
            )
            
            // For a banned user only the background and the decoration remain, and no function or
            // status row is composed.
            if (!containerState.value.isBanned) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 15.dp, top = 15.dp, end = 15.dp)
                ) {
                    // The lambda receives the tapped item type, and any type not handled below
                    // falls into the empty else and does nothing.
                    TopFunctionRow(containerState.value.topFunctionState) { itemType ->
                        when (itemType) {
                            TopFunctionType.RICH -> {
                                // The named event is logged only on the own page when the fragment
                                // is not standalone, while the self/other report below runs on
                                // every tap.
                                if (!fragment.isStandalone() && fragment.isOwnPage()) {
                                    Analytics.logEvent("click_selfPagesSubjuct_wealthLevel", null)
                                }
                                if (fragment.isOwnPage()) {
                                    ViewUtils.reportSelfWealthClick()
                                } else {
                                    ViewUtils.reportOtherWealthClick()
                                }
                                // requireContext throws if the fragment is not attached when the
                                // tap is handled.
                                fragment.requireContext().startActivity(
                                    Intent(fragment.requireContext(), WealthActivity::class.java)
                                )
                            }
                            TopFunctionType.VIP -> {
                                if (!fragment.isStandalone() && fragment.isOwnPage()) {
                                    Analytics.logEvent("click_selfPagesSubjuct_VIP", null)
                                }
                                // VIP and NOBLE also track a click on the user-info compose view;
                                // here it comes before the report, and for NOBLE it comes after.
                                Analytics.trackViewClick(binding.composeViewUserInfo, "我-点击会员中心")
                                if (fragment.isOwnPage()) {
                                    ViewUtils.reportSelfVipClick()
                                } else {
                                    ViewUtils.reportOtherVipClick()
                                }
                                val context = fragment.requireContext()
                                val intent = Intent(fragment.requireContext(), BaseWebViewActivity::class.java)
                                    .putExtra("extra_full_web_toolbar", true)
                                // Null info counts as non-VIP, so info == null gives
                                // VIP_CENTER_URL + "&toPay=1", and info.isVip == true gives the
                                // plain URL.
                                val info = fragment.getUserInfo()
                                // 非会员时跳转到支付页
                                context.startActivity(
                                    intent.putExtra(
                                        "base_webview_url",
                                        if (info != null && info.isVip) ApiConfig.VIP_CENTER_URL
                                        else ApiConfig.VIP_CENTER_URL + "&toPay=1"
                                    )
                                )
                            }
                            TopFunctionType.NOBLE -> {
                                if (!fragment.isStandalone() && fragment.isOwnPage()) {
                                    Analytics.logEvent("click_selfPagesSubjuct_nobleLevel", null)
                                }
                                if (fragment.isOwnPage()) {
                                    ViewUtils.reportSelfNobleClick()
                                } else {
                                    ViewUtils.reportOtherNobleClick()
                                }
                                Analytics.trackViewClick(binding.composeViewUserInfo, "我-点击贵族特权")
                                // Unlike VIP, the URL is fixed and does not depend on the user
                                // info, and it is sent with menu type 1 and toolbar background
                                // type 2.
                                fragment.requireContext().startActivity(
                                    Intent(fragment.requireContext(), BaseWebViewActivity::class.java)
                                        .putExtra("base_webview_url", ApiConfig.NOBLE_URL)
                                        .putExtra("extra_menu_type", 1)
                                        .putExtra("extra_toolbar_background_drawable_type", 2)
                                )
                            }
                            // Medal and gift taps send only the self/other report and log no named
                            // Analytics event.
                            TopFunctionType.MEDAL -> {
                                if (fragment.isOwnPage()) {
                                    ViewUtils.reportSelfMedalClick()
                                } else {
                                    ViewUtils.reportOtherMedalClick()
                                }
                                // Passes the fragment's personalUid as the uid extra for the medal
                                // wall.
                                fragment.requireContext().startActivity(
                                    Intent(fragment.requireContext(), MedalWallActivity::class.java)
                                        .putExtra("extra_uid", fragment.personalUid)
                                )
                            }
                            TopFunctionType.GIFT -> {
                                if (fragment.isOwnPage()) {
                                    ViewUtils.reportSelfGiftClick()
                                } else {
                                    ViewUtils.reportOtherGiftClick()
                                }
                                // Launches through the fragment itself rather than its context,
                                // unlike the other items, and passes indexPage 1 along with the
                                // uid.
                                fragment.startActivity(
                                    Intent(fragment.requireContext(), MyGiftActivity::class.java)
                                        .putExtra("request_gifts_uid", fragment.personalUid)
                                        .putExtra("indexPage", 1)
                                )
                            }
                            else -> {}
                        }
                    }
                    
                    // The status row's callback passes false to the fragment handler, while the
                    // cover in UserSpaceContent passes true to the same handler.
                    LiveStatusRow(
                        Modifier.padding(top = 12.dp, bottom = 5.dp),
                        containerState.value.liveUserStatus,
                        containerState.value.ktvUserStatus
                    ) { fragment.handleKtvOrLiveStatus(false) }
                }
            }
        }
    }
}
