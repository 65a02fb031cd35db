package tracking

import app.util.Analytics

/**
 * Reports the taps on the personal asset page: its banner, the room carousel (the users and the
 * carousel's dialog; type 1 a live room, 2 a K room) and its links.
 */
object ActionLogger {
    private fun click(target: String, vararg params: Any) =
        Analytics.logEventKeyValues("personal_asset_click", "target", target, *params)

    @JvmStatic
    fun reportBannerClick(position: Int) = click("banner", "position", position)

    @JvmStatic
    fun reportCarouselUserClick(type: Int, position: Int) = click("carousel_user", "type", type, "position", position)

    @JvmStatic
    fun reportCarouselDialogClick(type: Int, position: Int, following: Boolean) =
        click("carousel_dialog", "type", type, "position", position, "following", following)

    @JvmStatic
    fun reportAdvTextLinkClick() = click("adv_text_link")

    @JvmStatic
    fun reportFullPatternClick() = click("full_pattern")

    @JvmStatic
    fun reportMedalWallClick() = click("medal_wall")

    @JvmStatic
    fun reportProfileWebClick() = click("profile_web")
}
