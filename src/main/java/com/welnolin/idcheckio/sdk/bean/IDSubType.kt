package com.welnolin.idcheckio.sdk.bean

import androidx.annotation.StringRes
import com.welnolin.idcheckio.sdk.R

/**
 * ID document sub type.
 */
enum class IDSubType(@StringRes val res: Int) {
    /**
     * ID document sub type
     */
    ID(R.string.axt_doctype_id),
    /**
     * Passport document sub type
     */
    PASSPORT(R.string.axt_doctype_p),
    /**
     * Residence permit document sub type
     */
    RESIDENCE_PERMIT(R.string.axt_doctype_rp),
    /**
     * Driving license document sub type
     */
    DRIVING_LICENSE(R.string.axt_doctype_dl),
    /**
     * Visa document sub type
     */
    VISA(R.string.axt_doctype_v)
    /**
     * This semicolon ends the constant list and is required before the companion object.
     */
    ;

    internal companion object {
        /**
         * Matching is exact and case-sensitive, e.g. "P" gives PASSPORT, while "p", "" or any
         * unknown code gives null.
         */
        fun fromShortString(value: String): IDSubType? {
            return when(value) {
                "P"  -> PASSPORT
                "ID" -> ID
                "RP" -> RESIDENCE_PERMIT
                "DL" -> DRIVING_LICENSE
                "V"  -> VISA
                else -> null
            }
        }
    }
}
