package com.quavovo.hsing.fragment

import android.content.Intent
import androidx.compose.ui.platform.ComposeView
import com.quavovo.hsing.activity.AlbumDetailActivity
import com.quavovo.hsing.activity.AlbumGridForBannerActivity
import tracking.UserSpaceTracker
import app.util.ActivityLauncher
import app.util.Analytics

/**
 * Handles a tap on the cover area. On the user's own page it always tracks an edit, then either opens the
 * picker or the covers; otherwise it only opens existing covers.
 */
internal class CoverAlbumAction(
    private val fragment: UserSpaceFragment,
    private val view: ComposeView,
) : () -> Unit {

    override fun invoke() {
        with(fragment) {
            if (isOwnPage()) {
                UserSpaceTracker.trackEditCoverClick()
                // The cover list is read from the view model at tap time, not captured when this
                // action was built.
                if (viewModel.uiStateFlow.value.coverList.isEmpty()) {
                    Analytics.logEvent("click_profilePage_addCover")
                    val intent = Intent(requireContext(), AlbumGridForBannerActivity::class.java)
                    intent.putExtra("photosSelected", buildPhotoList())
                    ActivityLauncher.start(requireContext(), intent)
                } else {
                    openAlbumDetail(this@CoverAlbumAction.view, fragment)
                }
            } else {
                // With no covers on another user's page, the tap does nothing and nothing is
                // tracked.
                if (viewModel.uiStateFlow.value.coverList.isEmpty()) return
                UserSpaceTracker.trackViewCoverClick()
                openAlbumDetail(this@CoverAlbumAction.view, fragment)
            }
        }
    }

    companion object {
        /**
         * Opens at the state's current cover index. The intent uses the view's context, but
         * requireContext throws if the fragment is detached.
         */
        private fun openAlbumDetail(view: ComposeView, fragment: UserSpaceFragment) {
            val intent = Intent(view.context, AlbumDetailActivity::class.java)
            intent.putExtra("photo_list", fragment.buildPhotoList())
            intent.putExtra("photo_position", fragment.viewModel.uiStateFlow.value.currentIndex)
            intent.putExtra("isFromUserSpace", true)
            intent.putExtra("uid", fragment.personalUid)
            ActivityLauncher.start(fragment.requireContext(), intent)
        }
    }
}
