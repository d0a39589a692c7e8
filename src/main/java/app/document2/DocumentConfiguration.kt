/*
 * Holds the settings of one document part and moves them through an Android Parcel by hand.
 * writeToParcel writes five values in a fixed order: the id, the type name, the parent type name,
 * and the two flags as ints. CREATOR.createFromParcel reads them back in that same order, so the
 * two methods must change together.
 */
package app.document2

import android.os.Parcel
import android.os.Parcelable

data class DocumentConfiguration(
    val id: String,
    val type: DocumentType2,
    val parentType: ParentDocumentType,
    private var optional: Boolean,
    val visibleInRegistration: Boolean
) : Parcelable {

    val isOptional: Boolean get() = optional
    val documentId: String get() = id
    val documentType: DocumentType2 get() = type
    val isVisibleInRegistration: Boolean get() = visibleInRegistration

    override fun describeContents(): Int  {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(type.name)
        out.writeString(parentType.name)
        // Booleans are written as 1 or 0, and the reader treats any non-zero int as true.
        out.writeInt(if (optional) 1 else 0)
        out.writeInt(if (visibleInRegistration) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<DocumentConfiguration> {
        /**
         * Enum names are read back with valueOf, which throws IllegalArgumentException for a name
         * that is not a constant of the current enum.
         */
        override fun createFromParcel(parcel: Parcel): DocumentConfiguration  {
            return DocumentConfiguration(
                id = parcel.readString()!!,
                type = DocumentType2.valueOf(parcel.readString()!!),
                parentType = ParentDocumentType.valueOf(parcel.readString()!!),
                optional = parcel.readInt() != 0,
                visibleInRegistration = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DocumentConfiguration?>  {
            return arrayOfNulls(size)
        }
    }
}
