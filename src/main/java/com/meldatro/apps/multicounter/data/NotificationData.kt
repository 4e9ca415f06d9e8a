/*
 * Carries a push message between components as a Parcelable. writeToParcel and createFromParcel
 * must keep the same field order (title, message, photoUrl, timeStamp, priority, from), or values
 * land in the wrong fields.
 */
package com.meldatro.apps.multicounter.data

import android.os.Parcel
import android.os.Parcelable

/**
 * A push message's data: title, message, an optional photoUrl, its timeStamp and priority, and the
 * sender (from).
 */
class NotificationData(
    var title: String? = null,
    var message: String? = null,
    var photoUrl: String? = null,
    var timeStamp: Long? = null,
    var priority: Int = 0,
    var from: String? = null
) : Parcelable {

    override fun toString(): String =
        "NotificationData(title=$title, message=$message, photoUrl=$photoUrl, timeStamp=$timeStamp, priority=$priority, from=$from)"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeString(photoUrl)
        // writeValue keeps a null timeStamp distinct from 0, which writeLong could not; readValue
        // returns it as Long?.
        parcel.writeValue(timeStamp)
        parcel.writeInt(priority)
        parcel.writeString(from)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<NotificationData> {
        override fun createFromParcel(parcel: Parcel): NotificationData = NotificationData(
            parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readValue(Long::class.java.classLoader) as Long?, parcel.readInt(), parcel.readString()
        )

        /**
         * Slots start null.
         */
        override fun newArray(size: Int): Array<NotificationData?> = arrayOfNulls(size)
    }
}
