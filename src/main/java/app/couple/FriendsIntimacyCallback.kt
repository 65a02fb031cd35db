package app.couple

import com.quavovo.hsing.cp.models.FriendsIntimacyInfo

/** Hears the user's friends by intimacy, for the owner that registered. */
fun interface FriendsIntimacyCallback {
    fun onFriendsIntimacyList(owner: String, refresh: Boolean, list: List<FriendsIntimacyInfo>?)
}
