@file:JvmName("IdcheckioResultKt")

package com.welnolin.idcheckio.sdk.interfaces.result

import com.welnolin.idcheckio.sdk.interfaces.ErrorMsg

/**
 * These values are compared exactly, case included, with the docType field.
 */
const val DOC_TYPE_DRIVING_LICENSE = "DrivingLicense"
const val DOC_TYPE_IDENTITY_CARD = "IdentityCard"
const val DOC_TYPE_PASSPORT = "Passport"
const val DOC_TYPE_RESIDENCE_PERMIT = "ResidencePermit"
const val DOC_TYPE_VISA = "Visa"
const val DOC_TYPE_VEHICLE_REGISTRATION = "VehicleRegistration"


/**
 * Get the error message from NFC if present
 * @return [ErrorMsg] containing NFC error details
 */
fun IdcheckioResult.findNfcError(): ErrorMsg? {
    // Returns the first matching message in session order, or null if none matches.
    this.sessionInfos.forEach { errorMsg ->
        when (errorMsg.details) {
            "CHIP_DISAPPEARED",
            "CHIP_DETECTION_TIMEOUT",
            "NFC_DISABLED",
            "NETWORK_ERROR",
            "EMRTD_SESSION_FAILED",
            "NFC_NOT_ACTIVATED",
            "EMRTD_TIMEOUT" -> return errorMsg
        }
    }
    return null
}

/**
 * Get a boolean indicating if document is one-sided
 * @return [Boolean] true if document is identified as one-sided
 */
fun IdcheckioResult.isOneSidedDocument(): Boolean {
    // Only passports count as one-sided.
    return this.isPassport()
}

/**
 * Get a boolean indicating if document is a Passport
 * @return [Boolean] true if document is identified as a passport
 */
fun IdcheckioResult.isPassport(): Boolean {
    // Returns false for a non-identity document, a null document or a missing docType.
    return when (val doc = document) {
        is Document.IdentityDocument ->
            doc.fields[Document.IdentityDocument.Field.docType]?.value == DOC_TYPE_PASSPORT
        else -> false
    }
}
