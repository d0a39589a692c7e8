package project.code

import android.os.Parcel
import android.os.Parcelable

data class ProjectCode(
    val code: String,
    val name: String,
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProjectCode> = object : Parcelable.Creator<ProjectCode> {
            override fun createFromParcel(source: Parcel): ProjectCode = ProjectCode(
                code = source.readString()!!,
                name = source.readString()!!
            )

            override fun newArray(size: Int): Array<ProjectCode?> = arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(name)
    }
}
