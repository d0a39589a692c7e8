package app.kyc

/**
 * Which identity documents are supported for an issuing country.
 */
data class KycSupportedDocument(
    val issuingCountry: String,
    val idCardSupported: Boolean,
    val passportSupported: Boolean,
    val drivingLicenseSupported: Boolean,
) {
    /**
     * Needs both flags true; drivingLicenseSupported does not affect it.
     */
    val isIdCardAndPassportSupported: Boolean
        get() = idCardSupported && passportSupported
}
