package report

import app.util.Analytics

/** Reports the changes that the user makes to their profile, and their sign-in. */
object ProfileReporter {
    fun reportLogin() {
        Analytics.logEvent("profile_login")
    }

    fun reportAvatarChanged() {
        Analytics.logEvent("profile_avatar_changed")
    }

    fun reportNicknameChanged() {
        Analytics.logEvent("profile_nickname_changed")
    }

    fun reportGenderChanged() {
        Analytics.logEvent("profile_gender_changed")
    }

    fun reportSignChanged(length: Int) {
        Analytics.logEventKeyValues("profile_sign_changed", "length", length)
    }
}
