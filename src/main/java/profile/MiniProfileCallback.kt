package profile

import com.quavovo.hsing.model.UserInfo

/** Hears the buttons of a room user's mini profile card; each does nothing unless overridden. */
interface MiniProfileCallback {
    fun onUserInfoChanged(userInfo: UserInfo) {
    }

    fun onSendGift(userInfo: UserInfo) {
    }

    fun onSelectUser(userInfo: UserInfo) {
    }

    fun onMore(userInfo: UserInfo) {
    }

    fun onReport(userInfo: UserInfo) {
    }
}
