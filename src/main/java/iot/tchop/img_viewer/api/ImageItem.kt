package iot.tchop.img_viewer.api

import android.os.Parcel
import android.os.Parcelable

/**
 * One image of the image viewer, by its url.
 */
data class ImageItem(val url: String) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ImageItem> {
        override fun createFromParcel(parcel: Parcel) = ImageItem(parcel)

        override fun newArray(size: Int) = arrayOfNulls<ImageItem>(size)
    }
}
