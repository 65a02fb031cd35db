package profile

import app.util.UserManager

/** Refreshes the logged-in user's profile when the main screen opens. */
class ProfileSync {
    companion object {
        fun sync() {
            UserManager.getInstance().requestInfo(null)
        }
    }
}
