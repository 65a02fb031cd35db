package vm

import com.quavovo.hsing.model.UserInfo

/**
 * Hears the mini profile card of a room user: a report, the card closed, and the user's or the
 * viewer's own info changed (a follow, a gift) while the card was open.
 */
interface MiniProfileListener {
    fun onReportClicked(userInfo: UserInfo)

    fun onProfileClosed(userInfo: UserInfo)

    fun onTargetInfoChanged(info: UserInfo) {
    }

    fun onSelfInfoChanged(info: UserInfo)
}
