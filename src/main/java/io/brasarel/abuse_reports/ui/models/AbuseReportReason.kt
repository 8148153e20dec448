/*
 * Pairs an abuse reason with the string resource that describes it, and makes the pair Parcelable
 * by writing the enum name and then the resource id.
 */
package io.brasarel.abuse_reports.ui.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import io.brasarel.abuse_reports.domain.entity.AbuseReason

data class AbuseReportReason(
    val reason: AbuseReason,
    @StringRes val description: Int,
): Parcelable {
    /**
     * Reads the values back in the same order writeToParcel wrote them, and turns the name into
     * the enum with valueOf.
     */
    private constructor(parcel: Parcel) : this(
        reason = AbuseReason.valueOf(parcel.readString()!!),
        description = parcel.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(reason.name)
        parcel.writeInt(description)
    }

    companion object CREATOR : Parcelable.Creator<AbuseReportReason> {
        override fun createFromParcel(parcel: Parcel): AbuseReportReason = AbuseReportReason(parcel)

        override fun newArray(size: Int): Array<AbuseReportReason?> = arrayOfNulls(size)
    }
}
