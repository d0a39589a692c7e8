/*
 * Models the reasons a user can pick when abandoning a flow, each as a Parcelable subclass pairing
 * a string resource with a ReasonCode. Every subclass writes its own fields to a Parcel, and its
 * CREATOR reads them back in the same order, so an instance can travel through a Bundle or Intent.
 * The mutable isSelected flag holds selection state and sits outside the data-class constructors.
 */
package com.welnolin.idcheckio.sdk.service.view.confirmationView

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.StringRes

import com.welnolin.idcheckio.sdk.R

/**
 * Sealed, so a when over AbortReason must cover all seven subclasses, and each subclass supplies
 * its own CREATOR companion as Parcelable requires.
 */
sealed class AbortReason : Parcelable {
    /**
     * Null by default; only Unknown leaves it so, while the other six override it with a non-null
     * string resource.
     */
    open val textId: Int? = null
    /**
     * Every subclass takes it as a constructor parameter with a default, so callers can build, for
     * example, Other() with no arguments.
     */
    abstract val reasonCode: ReasonCode
    /**
     * Declared in the body rather than in any constructor, so data-class equals, hashCode,
     * toString and copy ignore it; two NoDocument() instances compare equal even when only one is
     * selected.
     */
    var isSelected : Boolean = false

    data class NoDocument(
        @StringRes override val textId: Int = R.string.axt_abort_reason_no_document,
        override val reasonCode: ReasonCode = ReasonCode.NO_DOCUMENT
    ) : AbortReason() {

        /**
         * Writes the resource id first and the enum name second; createFromParcel below must read
         * them in exactly this order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(textId)
            dest.writeString(reasonCode.name)
        }

        companion object CREATOR : Parcelable.Creator<NoDocument> {
            /**
             * readString()!! throws NullPointerException if the string is null, and valueOf throws
             * IllegalArgumentException for a name that matches no ReasonCode constant.
             */
            override fun createFromParcel(parcel: Parcel): NoDocument {
                return NoDocument(
                    parcel.readInt(),
                    ReasonCode.valueOf(parcel.readString()!!)
                )
            }

            /**
             * Called by the Parcelable machinery to allocate typed arrays; entries stay null until
             * they are filled.
             */
            override fun newArray(size: Int): Array<NoDocument?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class PrivacyConcerns(
        @StringRes override val textId: Int = R.string.axt_abort_reason_privacy_concerns,
        override val reasonCode: ReasonCode = ReasonCode.PRIVACY_CONCERNS
    ) : AbortReason() {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(textId)
            dest.writeString(reasonCode.name)
        }

        companion object CREATOR : Parcelable.Creator<PrivacyConcerns> {
            override fun createFromParcel(parcel: Parcel): PrivacyConcerns {
                return PrivacyConcerns(
                    parcel.readInt(),
                    ReasonCode.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<PrivacyConcerns?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class CameraIssue(
        @StringRes override val textId: Int = R.string.axt_abort_reason_camera_issues,
        override val reasonCode: ReasonCode = ReasonCode.CAMERA_ISSUES
    ) : AbortReason() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(textId)
            dest.writeString(reasonCode.name)
        }

        companion object CREATOR : Parcelable.Creator<CameraIssue> {
            override fun createFromParcel(parcel: Parcel): CameraIssue {
                return CameraIssue(
                    parcel.readInt(),
                    ReasonCode.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<CameraIssue?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class NotResponding(
        @StringRes override val textId: Int = R.string.axt_abort_reason_app_not_responding,
        override val reasonCode: ReasonCode = ReasonCode.APP_NOT_RESPONDING
    ) : AbortReason() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(textId)
            dest.writeString(reasonCode.name)
        }

        companion object CREATOR : Parcelable.Creator<NotResponding> {
            override fun createFromParcel(parcel: Parcel): NotResponding {
                return NotResponding(
                    parcel.readInt(),
                    ReasonCode.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<NotResponding?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class NotInterested(
        @StringRes override val textId: Int = R.string.axt_abort_reason_not_interested,
        override val reasonCode: ReasonCode = ReasonCode.NOT_INTERESTED
    ) : AbortReason() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(textId)
            dest.writeString(reasonCode.name)
        }

        companion object CREATOR : Parcelable.Creator<NotInterested> {
            override fun createFromParcel(parcel: Parcel): NotInterested {
                return NotInterested(
                    parcel.readInt(),
                    ReasonCode.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<NotInterested?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Other(
        @StringRes override val textId: Int = R.string.axt_abort_reason_other,
        override val reasonCode: ReasonCode = ReasonCode.OTHER
    ) : AbortReason() {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(textId)
            dest.writeString(reasonCode.name)
        }

        companion object CREATOR : Parcelable.Creator<Other> {
            override fun createFromParcel(parcel: Parcel): Other {
                return Other(
                    parcel.readInt(),
                    ReasonCode.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<Other?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Unknown(
        override val reasonCode: ReasonCode = ReasonCode.UNKNOWN
    ) : AbortReason() {

        /**
         * Unknown has no textId to write, so only the enum name goes into the Parcel.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(reasonCode.name)
        }

        companion object CREATOR : Parcelable.Creator<Unknown> {
            /**
             * Reads just the one string, matching writeToParcel above; reading an int first, as
             * the other subclasses do, would misalign the stream.
             */
            override fun createFromParcel(parcel: Parcel): Unknown {
                return Unknown(
                    ReasonCode.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<Unknown?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isSelected) 1 else 0)
    }

    /**
     * Returns 0 because no subclass writes a file descriptor into the Parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each subclass defaults to one constant. The constant's name, not its ordinal, is what goes
     * into the Parcel, so reordering constants keeps already written data readable, but renaming
     * one makes valueOf fail on it.
     */
    enum class ReasonCode {
        NO_DOCUMENT,
        PRIVACY_CONCERNS,
        CAMERA_ISSUES,
        APP_NOT_RESPONDING,
        NOT_INTERESTED,
        OTHER,
        UNKNOWN,
    }
}
