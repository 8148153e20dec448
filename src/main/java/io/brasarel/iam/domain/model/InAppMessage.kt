/*
 * Holds an in-app message ready for display: colors already resolved to ints, an optional image,
 * and up to two buttons, each tied to one of four actions. Every type implements Parcelable by
 * hand, so a message can travel in a Bundle or Intent, and each writeToParcel and its matching
 * createFromParcel must handle the same fields in the same order. Nullable children are preceded
 * by an int flag. The action inside a button is written with writeParcelable, so its concrete
 * Action subclass is recorded and restored through that subclass's own CREATOR.
 */
package io.brasarel.iam.domain.model

import android.os.Parcel
import android.os.Parcelable

class InAppMessage(
    val id: Long,
    val backgroundColor: Int,
    val image: Image?,
    val title: String,
    val titleColor: Int,
    val message: String,
    val messageColor: Int,
    val primaryAction: UserAction?,
    val secondaryAction: UserAction?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InAppMessage> = Creator()
    }

    class Creator : Parcelable.Creator<InAppMessage> {
        override fun createFromParcel(parcel: Parcel): InAppMessage {
            // Arguments are evaluated in order, so each read consumes the next value written by
            // writeToParcel. A flag of 0 means the optional child was null and nothing more
            // follows for it; any other value means its fields come next.
            return InAppMessage(
                parcel.readLong(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else UserAction.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else UserAction.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<InAppMessage?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        // No file descriptors are written, so no content flags are reported.
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeInt(backgroundColor)
        // For example, a message with no image but with a primary action writes: id, background,
        // 0, title, titleColor, message, messageColor, 1, the action's fields, then 0 for the
        // missing secondary action.
        if (image == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The image's fields are written inline without a class name, so the reader must know
            // to use Image.CREATOR.
            image.writeToParcel(out, flags)
        }
        out.writeString(title)
        out.writeInt(titleColor)
        out.writeString(message)
        out.writeInt(messageColor)
        if (primaryAction == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            primaryAction.writeToParcel(out, flags)
        }
        if (secondaryAction == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            secondaryAction.writeToParcel(out, flags)
        }
    }

    data class Image(
        val width: Int,
        val height: Int,
        val url: String
    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Image> = Creator()
        }

        class Creator : Parcelable.Creator<Image> {
            /**
             * Width is read before height, matching the order in writeToParcel.
             */
            override fun createFromParcel(parcel: Parcel): Image =
                Image(parcel.readInt(), parcel.readInt(), parcel.readString())

            override fun newArray(size: Int): Array<Image?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(width)
            out.writeInt(height)
            out.writeString(url)
        }
    }

    data class UserAction(
        val title: String,
        val backgroundColor: Int,
        val textColor: Int,
        val action: Action
    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UserAction> = Creator()
        }

        class Creator : Parcelable.Creator<UserAction> {
            /**
             * readParcelable uses the class name stored by writeParcelable to find the concrete
             * Action's CREATOR, loading it through this class's class loader.
             */
            override fun createFromParcel(parcel: Parcel): UserAction =
                UserAction(
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readParcelable(UserAction::class.java.classLoader)
                )

            override fun newArray(size: Int): Array<UserAction?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(title)
            out.writeInt(backgroundColor)
            out.writeInt(textColor)
            // Unlike the flagged children of InAppMessage, the action is written with its class
            // name, so any Action subclass can be restored.
            out.writeParcelable(action, flags)
        }
    }

    /**
     * Each subclass writes only its own fields and supplies its own CREATOR. This is required
     * because writeParcelable and readParcelable dispatch on the concrete class.
     */
    sealed class Action : Parcelable {
        data class Share(val link: String) : Action() {

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Share> = Creator()
            }

            class Creator : Parcelable.Creator<Share> {
                override fun createFromParcel(parcel: Parcel): Share =
                    Share(parcel.readString())

                override fun newArray(size: Int): Array<Share?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(link)
            }
        }

        data class OpenUrl(val url: String) : Action() {

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<OpenUrl> = Creator()
            }

            class Creator : Parcelable.Creator<OpenUrl> {
                override fun createFromParcel(parcel: Parcel): OpenUrl =
                    OpenUrl(parcel.readString())

                override fun newArray(size: Int): Array<OpenUrl?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(url)
            }
        }

        data class OpenUrlExternal(val url: String) : Action() {

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<OpenUrlExternal> = Creator()
            }

            class Creator : Parcelable.Creator<OpenUrlExternal> {
                override fun createFromParcel(parcel: Parcel): OpenUrlExternal =
                    OpenUrlExternal(parcel.readString())

                override fun newArray(size: Int): Array<OpenUrlExternal?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(url)
            }
        }

        /**
         * Cancel has no fields and is not a data class, so it compares by identity and two Cancel
         * instances are never equal.
         */
        class Cancel : Action() {

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Cancel> = Creator()
            }

            class Creator : Parcelable.Creator<Cancel> {
                override fun createFromParcel(parcel: Parcel): Cancel {
                    // Consume the marker value written by writeToParcel
                    @Suppress("UNUSED_VARIABLE")
                    val arbitrary = parcel.readInt()
                    return Cancel()
                }

                override fun newArray(size: Int): Array<Cancel?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                // Marker value; carries no data
                out.writeInt(1)
            }
        }
    }
}
