/*
 * Describes one profile field's type, whether it is optional and its validation string, and can be
 * passed through an Android Parcel.
 */
package app.profile3

import android.os.Parcel
import android.os.Parcelable

data class ProfileFieldConfiguration(
    val type: ProfileFieldType,
    var optional: Boolean,
    val validation: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the type name, then optional as 1 or 0, then validation. createFromParcel reads in
     * this same order, so change both together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
        out.writeInt(if (optional) 1 else 0)
        out.writeString(validation)
    }

    companion object CREATOR : Parcelable.Creator<ProfileFieldConfiguration> {
        override fun createFromParcel(parcel: Parcel): ProfileFieldConfiguration {
            // A null type name throws on !!, and a name not found in ProfileFieldType makes
            // valueOf throw.
            return ProfileFieldConfiguration(
                ProfileFieldType.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ProfileFieldConfiguration?> {
            return arrayOfNulls(size)
        }
    }

}
