/*
 * Carries a chorus lead across a Parcel. writeToParcel writes the five own fields, then scene,
 * type and leadTime, and CREATOR reads them back in that same order.
 */
package com.quavovo.hsing.function.business_lead.model

import android.os.Parcel
import android.os.Parcelable

/** A chorus lead: a friend's chorus to join. Passed to the friends' songs screen as a parcel. */
class ChorusLead(
    var headImg: String = "",
    var nick: String = "",
    var sid: Int = 0,
    var song_name: String = "",
    var song_cover: String = "",
    override var scene: Int = 0,
    override var type: Int = 0,
    override var leadTime: Int = 0,
) : IBusinessLead, Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(headImg)
        dest.writeString(nick)
        dest.writeInt(sid)
        dest.writeString(song_name)
        dest.writeString(song_cover)
        dest.writeInt(scene)
        dest.writeInt(type)
        dest.writeInt(leadTime)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so the class exposes the static CREATOR field that Parcel looks up.
     */
    companion object CREATOR : Parcelable.Creator<ChorusLead> {
        /**
         * The arguments follow the write order exactly, and a null string read back becomes an
         * empty string, matching the defaults.
         */
        override fun createFromParcel(source: Parcel): ChorusLead = ChorusLead(
            source.readString() ?: "", source.readString() ?: "", source.readInt(),
            source.readString() ?: "", source.readString() ?: "",
            source.readInt(), source.readInt(), source.readInt(),
        )

        override fun newArray(size: Int): Array<ChorusLead?> = arrayOfNulls(size)
    }
}
