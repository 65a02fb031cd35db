/*
 * Serializable holder of an optional avatar frame and an optional gift.
 */
package com.quavovo.hsing.model

import java.io.Serializable

data class StampData (
    var avatar_frame : AvatarFrame?, var gift : FriendsSongMenuGiftItem?
) : Serializable
