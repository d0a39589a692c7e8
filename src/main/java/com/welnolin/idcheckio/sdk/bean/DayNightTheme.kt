/*
 * Holds theme colours as resource values and makes them Parcelable so a theme can be passed
 * between Android components. The four main colours default to ResourceIds colour entries, while
 * title and text colours are optional. The private Parcel constructor must read fields in the same
 * order that writeToParcel writes them, with each nullable colour preceded by its presence flag.
 */
package com.welnolin.idcheckio.sdk.bean

import android.os.Parcel
import android.os.Parcelable
import com.welnolin.idcheckio.sdk.ResourceIds

data class DayNightTheme(
    val foregroundColor: Int = ResourceIds.color.idcheckio_sdk_background_color,
    val borderColor: Int = ResourceIds.color.idcheckio_sdk_border_color,
    val backgroundColor: Int = ResourceIds.color.idcheckio_sdk_secondary_background_color,
    val primaryColor: Int = ResourceIds.color.idcheckio_sdk_primary_color,
    val titleColor: Int? = null,
    val textColor: Int? = null
) : Parcelable {

    /**
     * A flag of 0 yields null and no value is read, while any other flag means the next int is the
     * colour, so a flag of 1 followed by 7 gives 7.
     */
    private constructor(parcel: Parcel) : this(
        foregroundColor = parcel.readInt(),
        borderColor = parcel.readInt(),
        backgroundColor = parcel.readInt(),
        primaryColor = parcel.readInt(),
        titleColor = if (parcel.readInt() == 0) null else parcel.readInt(),
        textColor = if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun describeContents() = 0

    // Nullable colors are written as a presence flag (0/1) followed by the value.
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(foregroundColor)
        writeInt(borderColor)
        writeInt(backgroundColor)
        writeInt(primaryColor)
        if (titleColor == null) writeInt(0) else {
            writeInt(1)
            writeInt(titleColor)
        }
        if (textColor == null) writeInt(0) else {
            writeInt(1)
            writeInt(textColor)
        }
    }

    companion object CREATOR : Parcelable.Creator<DayNightTheme> {
        override fun createFromParcel(parcel: Parcel) = DayNightTheme(parcel)

        override fun newArray(size: Int) = arrayOfNulls<DayNightTheme>(size)
    }
}
