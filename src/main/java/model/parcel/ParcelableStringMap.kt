/*
 * Wraps a string-to-string map so it can pass through an Android Parcel. writeToParcel writes the
 * entry count, then each key followed by its value, and the Parcel constructor, reached through
 * CREATOR, reads them back in that order.
 */
package model.parcel

import android.os.Parcel
import android.os.Parcelable

class ParcelableStringMap(
    val map: Map<String, String>
) : Parcelable {

    constructor(parcel: Parcel) : this(
        mutableMapOf<String, String>().apply {
            val readInt = parcel.readInt()

            repeat(readInt) {
                // Key is read before value to match the write order; a null read throws here.
                this[parcel.readString()!!] = parcel.readString()!!
            }
        }
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(map.size)

        for ((key, value) in map) {
            parcel.writeString(key)
            parcel.writeString(value)
        }
    }

    companion object CREATOR : Parcelable.Creator<ParcelableStringMap> {
        override fun createFromParcel(parcel: Parcel): ParcelableStringMap {
            return ParcelableStringMap(parcel)
        }

        override fun newArray(size: Int): Array<ParcelableStringMap?> {
            return arrayOfNulls(size)
        }
    }
}
