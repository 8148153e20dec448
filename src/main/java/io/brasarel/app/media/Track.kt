/*
 * Carries a track's metadata as a Parcelable, so it can travel as an Intent extra to the playback
 * service. writeToParcel and the Parcel constructor must handle the six fields in the same order,
 * and the platform rebuilds instances through CREATOR.
 */
package io.brasarel.app.media

import android.os.Parcel
import android.os.Parcelable

data class Track(
    val id: Long,
    val title: String?,
    val subtitle: String?,
    val source: String?,
    val trumb: String?,
    val url: String
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them, so changing one side
     * requires the same change on the other. The non-null url is asserted with !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(source)
        parcel.writeString(trumb)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Track> {
        override fun createFromParcel(parcel: Parcel): Track {
            return Track(parcel)
        }

        override fun newArray(size: Int): Array<Track?> {
            return arrayOfNulls(size)
        }
    }
}
