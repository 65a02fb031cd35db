package com.quavovo.hsing.model

/** A user near the viewer, with the distance the server gives (dis). */
class FriendsNearby(@JvmField val uinfo: UserInfo, @JvmField val dis: Int)
