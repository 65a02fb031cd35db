/*
 * Carries the end-of-live figures between screens as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the eleven fields in the same order and with the same
 * types, or every later value shifts. The two newInstance factories fill it. The audience one sets
 * only uid, nick and avatar and leaves the figures 0. The message one reads each figure from the
 * JSON, giving 0 when the json is null or, through optInt and optLong, when a key is missing.
 */
package com.quavovo.hsing.room.live.bean

import android.os.Parcel
import android.os.Parcelable
import com.quavovo.hsing.model.LRoomUserInfo
import com.quavovo.hsing.model.UserInfo
import org.json.JSONObject

/**
 * What the end screen of a live shows: the anchor and, for the anchor, the live's figures.
 */
class LiveEndInfo(
    var uid: Int = 0,
    var nick: String? = null,
    var avatar: String? = null,
    var isAnchor: Boolean = false,
    var liveType: Int = 0,
    var liveCount: Int = 0,
    var liveDuration: Long = 0,
    var users: Int = 0,
    var newFans: Int = 0,
    var diamonds: Int = 0,
    var liveIncome: Int = 0
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(uid)
        dest.writeString(nick)
        dest.writeString(avatar)
        // The Boolean goes out as int 1 or 0; createFromParcel reads it back as readInt() == 1, so
        // any other int would read as false.
        dest.writeInt(if (isAnchor) 1 else 0)
        dest.writeInt(liveType)
        dest.writeInt(liveCount)
        // liveDuration is the only long and must be read with readLong in this same seventh slot.
        dest.writeLong(liveDuration)
        dest.writeInt(users)
        dest.writeInt(newFans)
        dest.writeInt(diamonds)
        dest.writeInt(liveIncome)
    }

    /**
     * No file descriptors are written, so the contents flags are 0.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LiveEndInfo> {
            // Arguments are read left to right in the constructor's order, which matches
            // writeToParcel: uid, nick, avatar, isAnchor, liveType, liveCount, liveDuration,
            // users, newFans, diamonds, liveIncome.
            override fun createFromParcel(source: Parcel) = LiveEndInfo(
                source.readInt(), source.readString(), source.readString(), source.readInt() == 1,
                source.readInt(), source.readInt(), source.readLong(), source.readInt(),
                source.readInt(), source.readInt(), source.readInt()
            )

            // An array of nulls of the asked size, as Parcelable.Creator requires.
            override fun newArray(size: Int) = arrayOfNulls<LiveEndInfo>(size)
        }

        /** The end of a live as an audience sees it: only the anchor. */
        @JvmStatic
        fun newInstance(userInfo: UserInfo?): LiveEndInfo =
            LiveEndInfo(userInfo?.uid ?: 0, userInfo?.nick, userInfo?.headImg)

        /** The end of a live with its figures, from the room's end message. */
        @JvmStatic
        fun newInstance(info: LRoomUserInfo?, json: JSONObject?, isAnchor: Boolean, liveType: Int): LiveEndInfo =
            LiveEndInfo(
                info?.uid ?: 0, info?.nick, info?.avatar, isAnchor, liveType,
                json?.optInt("live_count") ?: 0,
                json?.optLong("live_duration") ?: 0,
                json?.optInt("users") ?: 0,
                json?.optInt("new_fans") ?: 0,
                json?.optInt("diamonds") ?: 0,
                json?.optInt("income") ?: 0
            )
    }
}
