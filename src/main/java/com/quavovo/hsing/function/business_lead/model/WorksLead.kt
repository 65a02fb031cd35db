/*
 * Uses the same parcel layout as ChorusLead, here for a work lead: the five own fields, then
 * scene, type and leadTime as ints.
 */
package com.quavovo.hsing.function.business_lead.model

import android.os.Parcel
import android.os.Parcelable

/** A song lead: a friend's work to listen to. Passed to the friends' songs screen as a parcel. */
class WorksLead(
    var headImg: String = "",
    var nick: String = "",
    var sid: Int = 0,
    var song_name: String = "",
    var song_cover: String = "",
    override var scene: Int = 0,
    override var type: Int = 0,
    override var leadTime: Int = 0,
) : IBusinessLead, Parcelable {

    /**
     * Any field added here needs the matching read at the same position in createFromParcel, or
     * every later value shifts.
     */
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

    /**
     * Zero, because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WorksLead> {
        override fun createFromParcel(source: Parcel): WorksLead = WorksLead(
            source.readString() ?: "", source.readString() ?: "", source.readInt(),
            source.readString() ?: "", source.readString() ?: "",
            source.readInt(), source.readInt(), source.readInt(),
        )

        /**
         * Used by Parcel when it reads arrays of leads, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<WorksLead?> = arrayOfNulls(size)
    }
}
