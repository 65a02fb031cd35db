/*
 * Carries a card's flags, scene, event ids and extras through a Bundle as a Parcelable.
 * writeToParcel and CREATOR must keep the same order: the ten flags as one boolean array, then the
 * scene, the click events, the show events and the extras.
 */
package com.quavovo.hsing.room.shared.miniprofile

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

/**
 * Which parts a mini profile card shows, the scene it is shown in and the events it tracks on
 * show and on click.
 */
open class MiniProfileDialogSetting(
    var showGift: Boolean = true,
    var showManage: Boolean = false,
    var showTranslation: Boolean = false,
    var showMic: Boolean = false,
    var showKick: Boolean = false,
    var showInvite: Boolean = false,
    var showSendMsg: Boolean = true,
    var showFollow: Boolean = true,
    var showReport: Boolean = true,
    var isSelf: Boolean = false,
    var scene: Int = 0,
    var clickEvents: IntArray? = null,
    var showEvents: IntArray? = null,
    var extras: Bundle? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The array follows the constructor's order, so createFromParcel passes b[0] to b[9]
        // straight back. A new flag means changing both sides and the array size.
        dest.writeBooleanArray(booleanArrayOf(showGift, showManage, showTranslation, showMic, showKick,
            showInvite, showSendMsg, showFollow, showReport, isSelf))
        dest.writeInt(scene)
        // A null array is written as a marker, which createIntArray reads back as null.
        dest.writeIntArray(clickEvents)
        dest.writeIntArray(showEvents)
        // Passing this class's loader to readBundle lets app-defined values inside extras be
        // rebuilt.
        dest.writeBundle(extras)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MiniProfileDialogSetting> {
            // Always builds the base class, so a subclass instance such as
            // SyvaviaProfileDialogSetting comes back as a plain MiniProfileDialogSetting with the
            // same values.
            override fun createFromParcel(source: Parcel): MiniProfileDialogSetting {
                // Sized to the ten flags written; readBooleanArray throws when the length differs
                // from what was written.
                val b = BooleanArray(10)
                source.readBooleanArray(b)
                return MiniProfileDialogSetting(b[0], b[1], b[2], b[3], b[4], b[5], b[6], b[7], b[8], b[9],
                    source.readInt(), source.createIntArray(), source.createIntArray(),
                    source.readBundle(MiniProfileDialogSetting::class.java.classLoader))
            }

            override fun newArray(size: Int): Array<MiniProfileDialogSetting?> = arrayOfNulls(size)
        }
    }
}
