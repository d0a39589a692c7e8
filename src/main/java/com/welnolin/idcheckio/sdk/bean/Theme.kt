/*
 * Holds six optional color values and writes them into a Parcel and reads them back. writeToParcel
 * writes each color in declaration order as a presence flag, followed by the value only when the
 * color is set. Creator.createFromParcel reads the same sequence in the same order to rebuild the
 * object. The two methods must stay in step, because a Parcel has no field names and any mismatch
 * shifts every later color.
 */
package com.welnolin.idcheckio.sdk.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * List of the customizable colors.
 */
data class Theme(
    /** The color used as foreground */
    public val foregroundColor: Int? = null,
    /** The color used as border */
    public val borderColor: Int? = null,
    /** The color used as background */
    public val backgroundColor: Int? = null,
    /** The color used as primary color */
    public val primaryColor: Int? = null,
    /** The color used as title text */
    public val titleColor: Int? = null,
    /** The color used as text */
    public val textColor: Int? = null,
) : Parcelable {

    class Creator : Parcelable.Creator<Theme> {

        /**
         * Kotlin evaluates the arguments left to right, so each flag is read just before its
         * value; for example, ints 0, 1, 7 give foregroundColor null and borderColor 7.
         */
        override fun createFromParcel(parcel: Parcel): Theme {
            return Theme(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Theme?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    /**
     * A null color takes one int (0) and a set color takes two (1, then the value).
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (foregroundColor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(foregroundColor)
        }
        if (borderColor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(borderColor)
        }
        if (backgroundColor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(backgroundColor)
        }
        if (primaryColor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(primaryColor)
        }
        if (titleColor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(titleColor)
        }
        if (textColor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(textColor)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Theme> = Creator()
    }
}
