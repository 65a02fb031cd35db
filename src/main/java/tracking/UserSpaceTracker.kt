/*
 * Sends every click on the user space as one analytics event, "user_space_click", told apart only
 * by its target parameter. Each public method fixes one target string, so adding a tracked click
 * means adding a method with a new target.
 */
package tracking

import app.util.Analytics

/** Reports the clicks on the user space page as analytics events. */
object UserSpaceTracker {
    private fun click(target: String) = Analytics.logEvent("user_space_click", "target", target)

    fun onAvatarClick() = click("avatar")
    fun onUnfollowConfirm() = click("unfollow_confirm")
    fun onShareClick() = click("share")
    fun onMoreClick() = click("more")
    /**
     * The flag picks between the live and the KTV status target.
     */
    fun onStatusClick(live: Boolean) = click(if (live) "status_live" else "status_ktv")
    fun onKtvClick() = click("ktv")
    fun onLiveClick() = click("live")
    fun trackMedalWallClick() = click("medal_wall")
    fun trackEditCoverClick() = click("edit_cover")
    fun trackViewCoverClick() = click("view_cover")
    fun trackWebPageClick() = click("web_page")
    fun trackPhotoClick() = click("photo")
    fun trackCopyUidClick() = click("copy_uid")
    fun trackBackClick() = click("back")
    fun trackFollowClick() = click("follow")
    fun trackFansClick() = click("fans")
    fun trackFocusClick() = click("focus")
}
