package seat.code.galnotec.api.kyc.model

import kg.g_2
import kg.p_2

@g_2(type = "supported-documents")
internal data class KycSupportedDocumentsApiModel(
    val documents: List<SupportedDocument> = emptyList()
) : p_2() {
    /**
     * Any flag left unset reads as false, meaning unsupported; issuingCountry may be null.
     */
    data class SupportedDocument(
        val issuingCountry: String? = null,
        val idCardSupported: Boolean = false,
        val passportSupported: Boolean = false,
        val drivingLicenseSupported: Boolean = false
    )
}
